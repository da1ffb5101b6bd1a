/*
 * Pairs a label with a count; no constructor is declared, so both start at their defaults.
 */
package app.model;

public class TitledCount {
    public int count;
    public String label;
}
