/*
 * Checks the Activity Log window end to end against a real HTTP fleet server from FleetServer.
 * Each test starts a fresh server on a free port, points fleet.url at it, and opens the window
 * through Logstat.main. It then waits until the seeded four users have loaded, and drives buttons,
 * filters and selections. Every read or write of Swing state goes through onEdt, which runs it on
 * the event dispatch thread. Loads finish asynchronously, so waitFor polls until the expected
 * state appears. The private tables are read by reflection.
 */
package org.rensatix.tools;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.fail;

import com.sun.net.httpserver.HttpServer;
import demo.Claims;
import java.awt.EventQueue;
import java.awt.Frame;
import java.awt.event.WindowEvent;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicReference;
import java.util.logging.Handler;
import java.util.logging.LogRecord;
import java.util.logging.Logger;
import javax.swing.JTable;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.netbeans.swing.etable.QuickFilter;
import org.netbeans.swing.outline.Outline;
import org.openide.nodes.Node;

/** Drives the window that Logstat.main opens, against the fleet server's stand-in. */
class LogstatTest {

    HttpServer server;
    Logstat w;

    @BeforeEach
    void open() throws Exception {
        // Port 0 lets the OS pick a free port, and each start seeds its own unnamed in-memory
        // database, so one test's deletes and edits never reach the next.
        server = fleet.FleetServer.start(0);
        // Must be set before Logstat.main, because Jersey reads fleet.url when it is constructed.
        System.setProperty("fleet.url", "http://localhost:" + server.getAddress().getPort() + "/fleet");
        Logstat.main(new String[0]);
        // The frame appears asynchronously, so poll the open frames until a showing Logstat turns
        // up.
        w = waitFor(() -> {
            for (Frame f : Frame.getFrames()) {
                if (f instanceof Logstat && f.isShowing()) {
                    return (Logstat) f;
                }
            }
            return null;
        });
        // Both the outline and the table named "table" must hold all four seeded users before any
        // test starts reading rows.
        waitFor(() -> users().size() == 4 && table("table").getRowCount() == 4 ? true : null);
    }

    @AfterEach
    void close() throws Exception {
        // Disposing touches Swing, so it runs on the event thread; stop(0) then closes the server
        // without waiting for open exchanges.
        onEdt(() -> { w.dispose(); return null; });
        server.stop(0);
    }

    @Test
    void startLoadsClientOnesRowsInAllThreePanels() throws Exception {
        assertEquals("Activity Log", w.getTitle());
        assertEquals(List.of("Q-100 11 Ann Lee 2026-01-05    00:30:00    Mon Jan 05",
                "Q-101 99 null 2026-01-06    14:00:00    Tue Jan 06"), rows("table1", 4));
        assertEquals(List.of("11 Ann Lee 10.1.2.3", "12 Bob Marsh 10.1.2.4", "13 Cy Dunn 10.1.2.5", "14 Di Ford 10.1.2.6"),
                rows("table", 3));
        assertEquals(List.of("10.1.2.3", "10.1.2.4", "10.1.2.5", "10.1.2.6"), column(1));
        assertEquals("2026-01-05    00:30:00    Mon Jan 05", column(3).get(0));
    }

    @Test
    void logStates() throws Exception {
        // 11 logged in 1 h ago, no logout; 12 logged in 5 h ago; 13 logged out since; 14 back in after a logout
        assertEquals(List.of("IN", "OUT", "OUT", "IN"), onEdt(() -> {
            List<Object> states = new ArrayList<>();
            for (int r = 0; r < 4; r++) {
                // Column 5 of "table" holds each user's login state, IN or OUT.
                states.add(table("table").getValueAt(r, 5));
            }
            return states;
        }));
        // periods 2, 0, none, 5
        assertEquals(List.of("IN", "OUT", "OUT", "IN"), column(4));
    }

    @Test
    void countdownTicksAndReloadsWhenItRunsOut() throws Exception {
        change(1, "IP:10.9.9.9");
        onEdt(() -> { w.setTimer(2); return null; });
        // Seeing the countdown label drop from 2 to 1 proves the timer ticks.
        waitFor(() -> w.bRefresh.getText().equals("Seconds to Refresh: 1") ? true : null);
        // Once the countdown runs out, the reload must show the edited description, with its text
        // after "IP:" in view column 1.
        waitFor(() -> column(1).contains("10.9.9.9") ? true : null);
    }

    @Test
    void refreshShowsAChangeOnTheServer() throws Exception {
        change(2, "IP:10.8.8.8");
        onEdt(() -> { w.bRefresh.doClick(); return null; });
        waitFor(() -> column(1).contains("10.8.8.8") ? true : null);
        // with the server gone, the failure is reported and the last rows stay
        List<LogRecord> reported = new ArrayList<>();
        // Failures are expected to be reported through the Exceptions logger. The handler is added
        // only after the successful refresh, so only the failure after stop is captured.
        Logger.getLogger("org.openide.util.Exceptions").addHandler(new Handler() {
            public void publish(LogRecord r) { reported.add(r); }
            public void flush() {}
            public void close() {}
        });
        // With the server stopped, the next refresh's request cannot connect.
        server.stop(0);
        onEdt(() -> { w.bRefresh.doClick(); return null; });
        // Waiting for both conditions ensures the failed refresh has finished and re-enabled the
        // button, not merely started.
        waitFor(() -> w.bRefresh.isEnabled() && !reported.isEmpty() ? true : null);
        // The four rows from before the failure must still be shown.
        assertEquals(4, users().size());
    }

    @Test
    void updateShowsTheSelectionAndResetShowsAll() throws Exception {
        onEdt(() -> {
            // This filter leaves three rows visible: users 11, 13 and 14.
            w.ov.getOutline().setQuickFilter(1, (QuickFilter) value -> !String.valueOf(value).contains("12"));
            return null;
        });
        waitFor(() -> users().size() == 3 ? true : null);
        // View rows 0 and 2 of the filtered outline are users 11 and 14, so Update must narrow the
        // outline to exactly those two.
        select(0, 2);
        onEdt(() -> { w.bUpdate.doClick(); return null; });
        waitFor(() -> users().equals(List.of("11", "14")) ? true : null);
        onEdt(() -> { w.bReset.doClick(); return null; });
        waitFor(() -> users().size() == 4 ? true : null);
        // with nothing selected, Update shows every claim
        select(1);
        onEdt(() -> { w.bUpdate.doClick(); return null; });
        waitFor(() -> users().size() == 1 ? true : null);
        onEdt(() -> { w.ov.getOutline().clearSelection(); w.bUpdate.doClick(); return null; });
        waitFor(() -> users().size() == 4 ? true : null);
    }

    @Test
    void deleteRemovesTheSelectedClaimsOnTheServer() throws Exception {
        // View rows 1 and 3 are users 12 and 14, which hold claims 2 and 4; after the delete,
        // users 11 and 13 remain.
        select(1, 3);
        onEdt(() -> { w.bDelete.doClick(); return null; });
        waitFor(() -> users().equals(List.of("11", "13")) ? true : null);
        // find answers null when no row has the number, so null here means the server really
        // dropped the claim.
        assertNull(w.jersey.find(Claims.class, 2));
        assertNull(w.jersey.find(Claims.class, 4));
    }

    @Test
    void deleteWithNothingSelectedSendsNoRequest() throws Exception {
        // The replacement client still reads fleet.url; only processDelete changes, and reaching
        // it fails the test.
        w.jersey = new Jersey() {
            @Override
            public void processDelete(Integer client, String entity, String ids) {
                fail("request sent: " + ids);
            }
        };
        onEdt(() -> { w.bDelete.doClick(); return null; });
    }

    @Test
    void deleteLogOldRemovesTheSelection() throws Exception {
        select(0);
        // Refreshing in the same event-thread task makes the next load show whether user 11's row
        // was removed.
        onEdt(() -> { w.deleteLogOld(); w.bRefresh.doClick(); return null; });
        waitFor(() -> users().equals(List.of("12", "13", "14")) ? true : null);
    }

    @Test
    void filteredListIsWhatTheOutlineShowsInViewOrder() throws Exception {
        onEdt(() -> {
            w.ov.getOutline().setQuickFilter(1, (QuickFilter) value -> !String.valueOf(value).contains("11"));
            return null;
        });
        // With user 11 hidden, the outline shows users 12, 13 and 14.
        waitFor(() -> users().equals(List.of("12", "13", "14")) ? true : null);
        List<Integer> numbers = new ArrayList<>();
        for (Claims c : onEdt(() -> w.getExposureFilteredList())) {
            numbers.add(c.getNumber());
        }
        // The filtered list follows the outline's visible rows, so it holds claims 2, 3 and 4 in
        // that order.
        assertEquals(List.of(2, 3, 4), numbers);
    }

    @Test
    void closeButtonStopsTheCountdownAndDisposes() throws Exception {
        onEdt(() -> { w.bClose.doClick(); return null; });
        // doClick runs the handler synchronously on the event thread, so the timer and window
        // state can be checked right after it returns.
        assertFalse(w.timerRefresh.isRunning());
        assertFalse(w.isDisplayable());
    }

    @Test
    void closeBoxStopsTheCountdownAndDisposes() throws Exception {
        // A window-closing event takes the close-box path, which must stop the timer and dispose
        // exactly as the button does.
        onEdt(() -> { w.dispatchEvent(new WindowEvent(w, WindowEvent.WINDOW_CLOSING)); return null; });
        assertFalse(w.timerRefresh.isRunning());
        assertFalse(w.isDisplayable());
    }

    /** Changes a claim's description on the server, as another user would. */
    void change(int number, String description) {
        // Fetches the claim, edits it and merges it back through the window's own client, so the
        // window sees the change only after it reloads.
        Claims c = w.jersey.find(Claims.class, number);
        c.setDescription(description);
        w.jersey.merge(Claims.class, c);
    }

    void select(int... rows) throws Exception {
        onEdt(() -> {
            Outline outline = w.ov.getOutline();
            // Clearing first ensures only the given rows end up selected.
            outline.clearSelection();
            for (int r : rows) {
                outline.addRowSelectionInterval(r, r);
            }
            return null;
        });
        // The selection reaches the explorer manager after the outline, so wait until the manager
        // holds one node per requested row.
        waitFor(() -> w.getExplorerManager().getSelectedNodes().length == rows.length ? true : null);
    }

    List<String> users() throws Exception {
        return column(0);
    }

    /** The outline's view column c, row by row. */
    List<String> column(int c) throws Exception {
        return onEdt(() -> {
            List<String> values = new ArrayList<>();
            Outline outline = w.ov.getOutline();
            for (int r = 0; r < outline.getRowCount(); r++) {
                // a node still being made has no properties yet
                Node.Property<?> p = (Node.Property<?>) outline.getValueAt(r, c);
                values.add(p == null ? null : String.valueOf(p.getValue()));
            }
            return values;
        });
    }

    /** The first n cells of each row of the named table, joined by spaces. */
    List<String> rows(String name, int n) throws Exception {
        return onEdt(() -> {
            JTable t = table(name);
            List<String> rows = new ArrayList<>();
            for (int r = 0; r < t.getRowCount(); r++) {
                StringBuilder row = new StringBuilder();
                for (int c = 0; c < n; c++) {
                    // Joins cells with single spaces and no leading space, so cells Q-100, 11, Ann
                    // Lee and a time become "Q-100 11 Ann Lee <time>".
                    row.append(c == 0 ? "" : " ").append(t.getValueAt(r, c));
                }
                rows.add(row.toString());
            }
            return rows;
        });
    }

    JTable table(String name) throws Exception {
        // getDeclaredField finds only fields declared in Logstat itself; the named table must be a
        // field there.
        Field f = Logstat.class.getDeclaredField(name);
        f.setAccessible(true);
        return (JTable) f.get(w);
    }

    static <T> T onEdt(Callable<T> call) throws Exception {
        // invokeAndWait throws an Error when called on the event thread, so in that case run the
        // call directly. This also lets a waitFor or onEdt run inside another onEdt.
        if (EventQueue.isDispatchThread()) {
            return call.call();
        }
        AtomicReference<T> result = new AtomicReference<>();
        AtomicReference<Exception> error = new AtomicReference<>();
        EventQueue.invokeAndWait(() -> {
            try {
                result.set(call.call());
            } catch (Exception e) {
                // Checked failures are carried back and rethrown on the test thread; Errors such
                // as AssertionError are not caught here.
                error.set(e);
            }
        });
        if (error.get() != null) {
            throw error.get();
        }
        return result.get();
    }

    /** Polls call on the event thread until it gives a value, for at most ten seconds. */
    static <T> T waitFor(Callable<T> call) throws Exception {
        // 100 tries with a 100 ms sleep between them give roughly ten seconds, plus the time the
        // calls themselves take.
        for (int i = 0; i < 100; i++) {
            T value = onEdt(call);
            // Null means not ready yet, which is why callers return true or null rather than
            // false.
            if (value != null) {
                return value;
            }
            Thread.sleep(100);
        }
        throw new AssertionError("timed out");
    }
}
