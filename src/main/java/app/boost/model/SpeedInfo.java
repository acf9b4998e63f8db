package app.boost.model;

/**
 * Plain holder for a ratio and its label.
 */
public class SpeedInfo {

    public float ratio;
    public String label;

    public SpeedInfo() {
    }

}
