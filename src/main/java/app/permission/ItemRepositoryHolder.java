/*
 * Pairs a data source with a mutable list of permission requests, which starts empty for every
 * holder.
 */
package app.permission;

import app.request.DataSource;

import java.util.ArrayList;

import app.permission2.PermissionRequest;

public final class ItemRepositoryHolder {
    public final DataSource repository;
    public final ArrayList<PermissionRequest> items;

    public ItemRepositoryHolder(DataSource dataSource) {
        this.repository = dataSource;
        this.items = new ArrayList<>();
    }
}
