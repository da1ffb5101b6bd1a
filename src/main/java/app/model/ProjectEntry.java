/*
 * Describes a saved project by time, name, hidden and pinned flags, and its list of SavedItem
 * entries.
 */
package app.model;

import java.util.List;

public class ProjectEntry {
    public long time;
    public String name;
    public boolean hidden;
    public boolean pinned;
    public List<SavedItem> items;
}
