package app.permission;

import data.DataSource;

import java.util.ArrayList;

public final class ItemRepositoryHolder {
    public final DataSource repository;
    public final ArrayList items;

    public ItemRepositoryHolder(DataSource dataSource) {
        this.repository = dataSource;
        // Each holder starts with its own empty list.
        this.items = new ArrayList();
    }
}
