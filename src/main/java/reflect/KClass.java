package reflect;

/**
 * Combines KDeclarationContainer, KAnnotatedElement and KClassifier, and declares no members of its own.
 */
public interface KClass extends KDeclarationContainer, KAnnotatedElement, KClassifier {
}
