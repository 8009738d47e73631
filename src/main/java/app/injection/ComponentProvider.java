/*
 * Lets a holder hand out its Component through androidInjector().
 */
package app.injection;

public interface ComponentProvider {
    Component androidInjector();
}
