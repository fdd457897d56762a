package se.emilsjolander.flipview;

/**
 * Stand-in for the FlipView library's OverFlipMode, which no registry serves: what a swipe past
 * the first or the last page does. RUBBER_BAND lets the page follow the finger a little and
 * springs it back.
 */
public enum OverFlipMode {
    RUBBER_BAND
}
