// Stands in for the ConstraintLayout 2.x solver's PriorityGoalRow (not in constraintlayout 1.1.3);
// the code only passes it around.
package t;

public class d_2 {
}
