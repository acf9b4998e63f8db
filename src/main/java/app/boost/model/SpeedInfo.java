package app.boost.model;

/**
 * Plain holder for a value and its unit.
 */
public class SpeedInfo {

    public float value;
    public String unit;

    public SpeedInfo() {
    }

}
