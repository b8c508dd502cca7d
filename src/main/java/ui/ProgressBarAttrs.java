package ui;

public abstract class ProgressBarAttrs
{
    /**
     * The order here matters, because IxravanProgressBar reads styled values by position in this
     * array.
     */
    public static final int[] attributes;
    
    static {
        attributes = new int[] { 2130968652, 2130968696, 2130968699, 2130969398, 2130969537, 2130969538, 2130969548 };
    }
}
