package app.model;

import io.realm.c1_2;

/**
 * An entry of a blog's list as the translation reads and writes it: its title and description.
 */
public abstract class Blog extends c1_2 {

    public abstract String getName();

    public abstract void setTitle(String title);

    public abstract String getDescription();

    public abstract void setDescription(String description);
}
