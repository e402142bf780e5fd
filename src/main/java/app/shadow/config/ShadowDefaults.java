package app.shadow.config;

/**
 * Has no members and adds no values of its own.
 */
public final class ShadowDefaults {
}
