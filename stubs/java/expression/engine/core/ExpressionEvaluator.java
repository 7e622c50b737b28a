/* Stand-in for the app's expression engine jar (not served): evaluates integer arithmetic through exp4j. */
package expression.engine.core;

import net.objecthunter.exp4j.ExpressionBuilder;

public class ExpressionEvaluator {
    /** Evaluates e.g. "3+1" or "(2*3)%4" and returns the result as an Integer (fraction dropped). */
    public static Object evaluate(String expression) {
        return (int) new ExpressionBuilder(expression).build().evaluate();
    }
}
