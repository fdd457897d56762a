/*
 * Drives the app under Robolectric. launch() follows the manifest's launcher through the 3 s
 * splash, page(), swipe() and tap() work the slideshow's current flip page, and the grid test
 * rotates MainActivity from portrait to landscape. setUp supplies fake media info and the expected
 * photo list that the assertions index into. clearPicasso drops Picasso's cached instance after
 * each test, and image checks wait for Picasso's background loads before comparing pixels.
 */
package com.torlario.dreamswedding02;

import static android.os.Looper.getMainLooper;
import static com.torlario.dreamswedding02.util.Constants.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.*;
import android.content.*;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.SystemClock;
import android.support.v7.widget.*;
import android.view.*;
import android.widget.*;
import com.squareup.picasso.Picasso;
import com.torlario.dreamswedding02.views.*;
import com.torlario.dreamswedding02.views.customview.*;
import java.io.FileNotFoundException;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.*;
import java.util.stream.Collectors;
import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.*;

/** The app's jobs, each through its screens as the app joins them, with Robolectric as the phone. */
@RunWith(RobolectricTestRunner.class)
public class StudioAppTest {
    private final Context app = RuntimeEnvironment.getApplication();
    /**
     * Built by the first page() call and reused by tap() and the music test.
     */
    private ActivityController<ImageSlideActivity> slideshow;
    /**
     * Photo names in the order AssetManager.list returns them, which the tests take as page order:
     * photos.get(n - 1) is page n.
     */
    private List<String> photos;

    @Before
    public void setUp() throws Exception {
        // Robolectric's MediaPlayer shadow needs media info for a data source before prepare()
        // succeeds. This gives every source a 1000 ms duration and no preparation delay.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1000, 0));
        // The same extensions isImage accepts, matched case-insensitively, so this count should
        // equal the number of pages.
        photos = Arrays.stream(app.getAssets().list("photos"))
                .filter(f -> f.matches("(?i).*\\.(jpe?g|png)")).collect(Collectors.toList());
    }

    @After
    public void clearPicasso() throws Exception {
        // Picasso.with caches one instance in the static singleton field. Clearing it makes the
        // next test build a fresh one instead of reusing this test's.
        Field singleton = Picasso.class.getDeclaredField("singleton");
        singleton.setAccessible(true);
        singleton.set(null, null);
    }

    /** Lets Picasso deliver until every view shows an image. */
    private static void waitForImages(ImageView... views) throws InterruptedException {
        // Gives at most 100 rounds of 100 ms looper time plus 10 ms real sleep for Picasso's
        // worker thread. On timeout it returns quietly and leaves the failure to later assertions.
        for (int i = 0; i < 100 && Arrays.stream(views).anyMatch(v -> v.getDrawable() == null); i++) {
            shadowOf(getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(10);
        }
    }

    private View page() {
        // setup() takes the activity through create, start and resume, and onCreate also starts
        // the music.
        if (slideshow == null) slideshow = Robolectric.buildActivity(ImageSlideActivity.class).setup();
        // Callers treat child 0 of the flip view as the page on screen.
        return ((ViewGroup) slideshow.get().findViewById(R.id.flip_view)).getChildAt(0);
    }

    private void assertPage(int number) throws Exception {
        ImageView image = page().findViewById(R.id.imageView);
        assertTrue(image instanceof ImageViewTouch);
        // number is 1-based, so with 5 photos page 2 shows "2 / 5".
        assertEquals(number + " / " + photos.size(), ((TextView) page().findViewById(R.id.tv_count)).getText());
        waitForImages(image);
        // Pixel (5, 5) of the freshly decoded asset must match the displayed bitmap, since Picasso
        // hands the view a Bitmap of its own.
        assertEquals(BitmapFactory.decodeStream(app.getAssets().open("photos/" + photos.get(number - 1))).getPixel(5, 5),
                ((BitmapDrawable) image.getDrawable()).getBitmap().getPixel(5, 5));
    }

    private void swipe(float fromY, float toY) {
        // Sends DOWN at fromY, then MOVE and UP at toY, all at x 100 and time 0, to the flip view
        // itself. 300 to 100 flips forward, while 100 to 300 on the first page only rubber-bands.
        for (int action : new int[] {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP}) {
            ((View) page().getParent()).dispatchTouchEvent(
                    MotionEvent.obtain(0, 0, action, 100, action == MotionEvent.ACTION_DOWN ? fromY : toY, 0));
        }
    }

    private Intent tap(int button) {
        page().findViewById(button).performClick();
        // Null when nothing was started, as when checkActivities(true) makes startActivity throw
        // and the activity shows a toast instead.
        return shadowOf(slideshow.get()).getNextStartedActivity();
    }

    /**
     * Set by launch() so a test can check that the splash finished.
     */
    private Activity splash;

    /** Starts what a launcher starts, and returns what it opens after the 3 s splash. */
    private Intent launch() throws Exception {
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        // Kept to prove that no password dialog appears before the delay ends.
        AlertDialog dialogBefore = ShadowAlertDialog.getLatestAlertDialog();
        long start = SystemClock.uptimeMillis();
        splash = Robolectric.buildActivity(
                Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class), launch).setup().get();
        // Idles up to 1 ms short of the 3000 ms mark, measured from before setup. If setup took 5
        // ms, this idles 2994 ms.
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(start + 2999 - SystemClock.uptimeMillis()));
        assertNull(shadowOf(splash).getNextStartedActivity());
        assertSame(dialogBefore, ShadowAlertDialog.getLatestAlertDialog());
        // The last millisecond fires the posted Runnable.
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(1));
        return shadowOf(splash).getNextStartedActivity();
    }

    @Test
    public void launcherStartsSplashThatOpensSlideshowAfterThreeSeconds() throws Exception {
        assertEquals(ImageSlideActivity.class.getName(), launch().getComponent().getClassName());
        // startNewActivity finishes the splash, so it leaves the back stack.
        assertTrue(splash.isFinishing());
    }

    @Test
    public void slideshowShowsOnePagePerPhotoAndSwipesFlip() throws Exception {
        assertPage(1);
        // Swiping down on page 1 must not move before the first page.
        swipe(100, 300);
        assertPage(1);
        swipe(300, 100);
        assertPage(2);
        // Upper-case extensions pass because isImage lower-cases the name first.
        assertTrue(slideshow.get().isImage("A.JPG"));
        assertFalse(slideshow.get().isImage("notes.txt"));
    }

    private int icon() {
        // The resource id that the play button's current drawable was created from.
        return shadowOf(((ImageButton) slideshow.get().findViewById(R.id.ib_play)).getDrawable()).getCreatedFromResId();
    }

    @Test
    public void musicLoopsAndThePlayButtonPausesAndResumesIt() throws Exception {
        page();
        // mPlayer is private, so reflection reads it. page() must run first so onCreate has built
        // the player.
        Field field = ImageSlideActivity.class.getDeclaredField("mPlayer");
        field.setAccessible(true);
        MediaPlayer player = (MediaPlayer) field.get(slideshow.get());
        assertTrue(player.isPlaying() && player.isLooping());
        slideshow.get().findViewById(R.id.ib_play).performClick();
        assertFalse(player.isPlaying());
        assertEquals(R.drawable.ic_action_av_play_arrow, icon());
        slideshow.get().findViewById(R.id.ib_play).performClick();
        assertTrue(player.isPlaying());
        assertEquals(R.drawable.ic_action_av_pause, icon());
        // pause().stop() reaches onStop, which pauses the music and resets the icon to play.
        slideshow.pause().stop();
        assertFalse(player.isPlaying());
        assertEquals(R.drawable.ic_action_av_play_arrow, icon());
        slideshow.destroy();
        // END is the player's state after release(), which onDestroy calls.
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(player).getState());
    }

    @Test
    public void shareSendsThePageThroughTheProvider() throws Exception {
        // Moves to page 2, so the shared name is photos.get(1).
        swipe(300, 100);
        Intent share = tap(R.id.ib_share);
        Uri uri = share.getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("image/*", share.getType());
        assertEquals("content://com.torlario.dreamswedding02.MyProvider/photos/" + photos.get(1), uri.toString());
        // Reading through the content resolver goes to MyProvider.openAssetFile and must yield the
        // asset's exact bytes.
        assertArrayEquals(app.getAssets().open("photos/" + photos.get(1)).readAllBytes(),
                app.getContentResolver().openInputStream(uri).readAllBytes());
        // A name with an extra x has no asset, so the provider's IOException surfaces as
        // FileNotFoundException.
        assertThrows(FileNotFoundException.class, () -> app.getContentResolver().openInputStream(Uri.parse(uri + "x")));
    }

    @Test
    public void callDialsTheStudio() {
        Intent dial = tap(R.id.ib_call);
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:" + PHONE_NUMBER, dial.getDataString());
        // With activity checking on, an intent that no activity resolves throws
        // ActivityNotFoundException, which drives the toast branch.
        shadowOf((Application) app).checkActivities(true);
        assertNull(tap(R.id.ib_call));
        assertEquals("There is no dialer app installed.", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void messageOpensTheSmsAppOrSaysThereIsNone() {
        Intent sms = tap(R.id.ib_message);
        assertEquals("vnd.android-dir/mms-sms", sms.getType());
        assertEquals(PHONE_NUMBER, sms.getStringExtra("address"));
        assertEquals(TEXT, sms.getStringExtra("sms_body"));
        // Same switch as in the call test, now reaching the message toast.
        shadowOf((Application) app).checkActivities(true);
        assertNull(tap(R.id.ib_message));
        assertEquals("There is no message app installed.", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void mailOpensTheMailAppOrSaysThereIsNone() {
        Intent mail = tap(R.id.ib_mail);
        // Splitting on ? and & gives the address, subject=… and body=…. This works because
        // Uri.encode escapes those characters inside the subject and body.
        String[] parts = mail.getData().getEncodedSchemeSpecificPart().split("[?&]");
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        assertEquals("mailto:" + MAIL_TO, mail.getScheme() + ":" + parts[0]);
        assertEquals("subject=" + SUBJECT, Uri.decode(parts[1]));
        assertEquals("body=" + TEXT, Uri.decode(parts[2]));
        shadowOf((Application) app).checkActivities(true);
        assertNull(tap(R.id.ib_mail));
        assertEquals("There is no email client installed.", ShadowToast.getTextOfLatestToast());
    }

    private static void assertSquareCells(RecyclerView grid, int columns) throws Exception {
        ImageView[] cells = new ImageView[grid.getChildCount()];
        for (int i = 0; i < cells.length; i++) cells[i] = (ImageView) grid.getChildAt(i);
        waitForImages(cells);
        assertEquals(columns, ((GridLayoutManager) grid.getLayoutManager()).getSpanCount());
        for (ImageView cell : cells) {
            // Allows 1 px for layout rounding. The bitmap width must be exact, because Picasso
            // resizes to mSize, for example 1080 / 2 = 540.
            assertEquals(grid.getWidth() / columns, cell.getWidth(), 1);
            assertEquals(cell.getWidth(), cell.getHeight(), 1);
            assertEquals(grid.getWidth() / columns, ((BitmapDrawable) cell.getDrawable()).getBitmap().getWidth());
        }
    }

    @Test
    public void gridHasTwoColumnsInPortraitAndFourInLandscape() throws Exception {
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        RecyclerView grid = main.get().findViewById(R.id.recycler);
        // Every photo must be laid out at once, so the test photos must fit on one portrait
        // screen.
        assertEquals(photos.size(), grid.getChildCount());
        assertSquareCells(grid, 2);
        int portraitWidth = grid.getWidth();
        // Switches the qualifiers to landscape and then delivers the new configuration to the
        // activity.
        RuntimeEnvironment.setQualifiers("+land");
        main.configurationChange(app.getResources().getConfiguration());
        // Idling lets the relayout and the Picasso requests at the new cell size run.
        shadowOf(getMainLooper()).idle();
        assertTrue(grid.getWidth() > portraitWidth);
        assertSquareCells(grid, 4);
    }

    @Test
    public void cubicCurvesRunFromStartToStartPlusEnd() {
        // easeIn, easeOut and easeInOut take (time, start, change, duration). At time 0 each
        // returns the start, 10, and at time 100 the start plus the change, 30. Halfway, easeInOut
        // returns 20.
        Cubic cubic = new Cubic();
        assertEquals(10, cubic.easeIn(0, 10, 20, 100), 1e-9);
        assertEquals(30, cubic.easeIn(100, 10, 20, 100), 1e-9);
        assertEquals(10, cubic.easeOut(0, 10, 20, 100), 1e-9);
        assertEquals(30, cubic.easeOut(100, 10, 20, 100), 1e-9);
        assertEquals(10, cubic.easeInOut(0, 10, 20, 100), 1e-9);
        assertEquals(20, cubic.easeInOut(50, 10, 20, 100), 1e-9);
        assertEquals(30, cubic.easeInOut(100, 10, 20, 100), 1e-9);
    }
}
