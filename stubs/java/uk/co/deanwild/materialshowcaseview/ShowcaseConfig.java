// Stands in for materialshowcaseview's ShowcaseConfig (uk.co.deanwild:materialshowcaseview is not
// served): the settings shared by the items of a MaterialShowcaseSequence.
package uk.co.deanwild.materialshowcaseview;

public class ShowcaseConfig {

    private long mDelay;

    /**
     * Milliseconds to wait before each item of the sequence is shown.
     */
    public void setDelay(long delay) {
        mDelay = delay;
    }

    long getDelay() {
        return mDelay;
    }
}
