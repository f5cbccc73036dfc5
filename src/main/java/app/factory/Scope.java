package app.factory;

/**
 * The lock that createWith synchronises a wrapper's first read on.
 */
public final class Scope {
}
