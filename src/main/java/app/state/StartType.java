package app.state;

/**
 * Base of the start types that SessionAnalytics.checkSession tells apart (FirstStart, NextStart,
 * NextLateStart, LateSecondStart, SmaleInterval).
 */
public abstract class StartType {
}
