package org.rensatix.tools;

import jakarta.ws.rs.client.ClientBuilder;
import jakarta.ws.rs.client.Entity;
import jakarta.ws.rs.client.WebTarget;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.UncheckedIOException;
import java.util.List;

/**
 * REST client of the fleet server, at the system property fleet.url. Each call is one POST whose
 * body and answer are Java-serialized values.
 */
public class Jersey {

    static final String MEDIA = "application/x-java-serialized-object";

    private final WebTarget base;

    public Jersey() {
        base = ClientBuilder.newClient().target(System.getProperty("fleet.url", "http://localhost:8080/fleet"));
    }

    /** Rows of a named query as entities; the parameters alternate name and value. */
    @SuppressWarnings("unchecked")
    public <T> List<T> getQuery(Class<T> type, String namedQuery, Object... nameValuePairs) {
        return (List<T>) post("query/" + namedQuery, nameValuePairs);
    }

    /** Rows of a named query as arrays of column values. */
    @SuppressWarnings("unchecked")
    public List<Object[]> getVector(String namedQuery, Object... nameValuePairs) {
        return (List<Object[]>) post("vector/" + namedQuery, nameValuePairs);
    }

    /** Deletes the client's rows of the entity whose numbers are in ids, joined with ':'. */
    public void processDelete(Integer client, String entity, String ids) {
        post("delete/" + entity, new Object[]{client, ids});
    }

    @SuppressWarnings("unchecked")
    public <T> T find(Class<T> type, Object id) {
        return (T) post("find/" + type.getSimpleName(), id);
    }

    public <T> void merge(Class<T> type, T entity) {
        post("merge/" + type.getSimpleName(), entity);
    }

    public <T> void remove(Class<T> type, Object id) {
        post("remove/" + type.getSimpleName(), id);
    }

    private Object post(String path, Object body) {
        try {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            try (ObjectOutputStream out = new ObjectOutputStream(bytes)) {
                out.writeObject(body);
            }
            byte[] answer = base.path(path).request(MEDIA).post(Entity.entity(bytes.toByteArray(), MEDIA), byte[].class);
            try (ObjectInputStream in = new ObjectInputStream(new ByteArrayInputStream(answer))) {
                return in.readObject();
            }
        } catch (IOException ex) {
            throw new UncheckedIOException(ex);
        } catch (ClassNotFoundException ex) {
            throw new IllegalStateException(ex);
        }
    }
}
