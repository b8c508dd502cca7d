// Stands in for the ConstraintLayout 2.x solver's SolverVariable: x = goalStrengthVector, nine
// strengths (package-private there, absent in constraintlayout 1.1.3).
package t;

public class f_2 {
    public float[] x = new float[9];
}
