package reflect;

/**
 * Adds modifier queries to members that are both KCallable and kotlin.Function.
 */
public interface KFunction extends KCallable, kotlin.Function {
    /**
     * Each query reports one modifier of the function's declaration.
     */
    boolean isExternal();

    boolean isInfix();

    boolean isInline();

    boolean isOperator();

    boolean isSuspend();
}
