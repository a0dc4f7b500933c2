/*
 * An empty final class with no members, so nothing in it runs.
 */
package app.viewActivity;

public final class Placeholder {}
