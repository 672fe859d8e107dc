package de.evtalor.mobile.android.db;

/**
 * Interface for persistency and synchronization into a database
 */
public interface ClientPersistency {
    Long getClientId();

    void setClientId(Long clientId);
}
