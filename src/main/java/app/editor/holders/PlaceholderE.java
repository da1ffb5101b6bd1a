/*
 * Stateless empty type with no members beyond the implicit constructor.
 */
package app.editor.holders;

public class PlaceholderE {}
