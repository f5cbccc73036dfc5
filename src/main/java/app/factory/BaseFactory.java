package app.factory;

/**
 * The parent of the factories in this package.
 */
public abstract class BaseFactory {
}
