package bean;

/**
 * Reply of the measure detail query. No screen reads any of its values yet.
 */
public class MeasureDetailBean {
}
