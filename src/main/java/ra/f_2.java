package ra;

/**
 * Adds modifier queries to members that are both b_2 and aa.c_2.
 */
public interface f_2 extends b_2, aa.c_2 {
    boolean isExternal();

    boolean isInfix();

    boolean isInline();

    boolean isOperator();

    boolean isSuspend();
}
