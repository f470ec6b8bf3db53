/*
 * Shows a window for one client that reloads five server result sets every 60 seconds and shows
 * them in two plain tables and one NetBeans outline. A Swing Timer counts down on the Refresh
 * button and calls initSwing, which runs the queries on a SwingWorker. Back on the event thread it
 * rebuilds resultList through load(), fills table1 from arr1 and arr2, and fills table from arr3,
 * arr4 and arr2. It then fires the Reset action, which hands resultList to the outline through the
 * ExplorerManager. Every button goes through ExposureListener by action command: Delete and
 * Refresh start another reload, while Close, like closing the window, sets stopSwing and stops the
 * timer. Reflection helpers read and write bean properties by name, and printIt scales the whole
 * frame onto one landscape page.
 */
package org.rensatix.tools;

import demo.Claims;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.lang.reflect.InvocationTargetException;
import java.text.DateFormat;
import java.text.NumberFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.ExecutionException;

import javax.swing.GroupLayout;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSplitPane;
import javax.swing.JTable;
import javax.swing.LayoutStyle;
import javax.swing.SwingConstants;
import javax.swing.SwingWorker;
import javax.swing.Timer;
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.DefaultTableModel;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableColumnModel;

import org.netbeans.swing.outline.Outline;
import org.openide.explorer.ExplorerManager;
import org.openide.explorer.view.OutlineView;
import org.openide.explorer.view.Visualizer;
import org.openide.nodes.Children;
import org.openide.nodes.Node;
import org.openide.nodes.PropertySupport;
import org.openide.util.Exceptions;
import org.openide.util.NbBundle;

/**
 * The frame is its own ExplorerManager.Provider, so the OutlineView added in the constructor finds
 * em by walking up its parents, and both selection and the shown node tree come from em.
 */
public class Logstat extends javax.swing.JFrame implements ExplorerManager.Provider {

    /**
     * Lookup grid for numRenderer3: a cell's Integer value picks the row and the renderer's index
     * picks the column.
     */
    private String[][] dataField;
    /**
     * Holds the outline's root node and selection; refreshNode swaps the root, and the two list
     * getters read from it.
     */
    private ExplorerManager em = new ExplorerManager();
    private String RootName = "Root";
    /**
     * Client id passed to every query and to processDelete.
     */
    Integer client;
    Integer polnum;
    /**
     * Stored from the constructor argument.
     */
    String PU;
    /**
     * Outline for the reshaped Claims beans; its tree column is dropped in the constructor,
     * leaving five property columns.
     */
    OutlineView ov;
    /**
     * Beans from the last successful load, after load() has rewritten their display fields; Reset
     * and Update feed it to the outline.
     */
    List<Claims> resultList;
    /**
     * Preferred widths of the outline's five property columns, indexed by view column after the
     * tree column is removed.
     */
    Integer[] len = {50,50,50,200,50};
    /**
     * Widths for the six columns of table, in the order of the headers set in PopulateTable.
     */
    Integer[] lentab = {50,100,50,200,200,50};
    /**
     * Widths for the five columns of table1, in the order of the headers set in PopulateTable1.
     */
    Integer[] lentab1 = {50,50,100,200,200};
    Jersey jersey = new Jersey();
    
    /**
     * The order matters: initComponents must create the widgets before listeners and layouts use
     * them, and the outline must be set up before the first Refresh, because that Refresh fires
     * Reset and fills the outline.
     */
    public Logstat(String pu,Integer clnt) {
        initComponents();
        this.setTitle("Activity Log");
        PU = pu;
        // Both scroll panes stay hidden, along with the placeholder models built in
        // initComponents, until the first load that succeeds.
        jScrollPane1.setVisible(false);
        jScrollPane2.setVisible(false);
        client = clnt;
        // Each button gets its own ExposureListener instance. The instances hold no state, so they
        // all behave alike and choose the action only by the event's command string.
        bClose.addActionListener(new ExposureListener());
        bPrint.addActionListener(new ExposureListener());
        bUpdate.addActionListener(new ExposureListener());
        bReset.addActionListener(new ExposureListener());
        bDelete.addActionListener(new ExposureListener());
        bRefresh.addActionListener(new ExposureListener());
        // The text is the header of the tree column, which is removed a few lines below.
        ov = new OutlineView("Count");
        // The strings go in name and display-name pairs, giving five property columns: users,
        // usersgroup shown as IP, periods as Indicator, description as Time and policynumber as
        // Log State. load() reshapes the beans to fit these columns.
        ov.setPropertyColumns(new String[]{
                    "users","users","usersgroup","IP","periods","Indicator","description","Time","policynumber","Log State"
                });
        // Removes only the view column. The model keeps the node in column 0, which is why
        // getExposureFilteredList reads the model and not the view.
        ov.getOutline().removeColumn(ov.getOutline().getColumnModel().getColumn(0));
        TableColumnModel mc = ov.getOutline().getColumnModel();
        for (int i=0; i<mc.getColumnCount(); i++) {
            // After the removal, view column 0 is users and column 2 is periods; they use mode 3,
            // which casts to Integer. The other three hold strings and use mode 4. Both modes
            // centre the text.
            if(i==0 || i==2)
                mc.getColumn(i).setCellRenderer(new numRenderer2(3));
            else
                mc.getColumn(i).setCellRenderer(new numRenderer2(4));
            // A fresh JTable serves only to borrow the look-and-feel's default header renderer;
            // HeaderRenderer recolours its output.
            mc.getColumn(i).setHeaderRenderer(new HeaderRenderer(new JTable(),SwingConstants.CENTER));
            mc.getColumn(i).setPreferredWidth(len[i]);
        }
        // The root built by refreshNode is hidden, so each bean node shows as a top-level row.
        ov.getOutline().setRootVisible(false);
        ov.getOutline().setFullyNonEditable(true);
        // Replaces the empty GroupLayout that initComponents gave jp4, so jp3's label sits above
        // the outline.
        jp4.setLayout(new BorderLayout());
        jp4.add(jp3,BorderLayout.NORTH);
        jp4.add(ov,BorderLayout.CENTER);

        // JFrame sends setLayout and add to the content pane, so the GroupLayout built at the end
        // of initComponents is dropped here. Adding jp1, jp2 and jp4 to split panes below takes
        // them out of that layout.
        this.setLayout(new BorderLayout());
        this.add(jp,BorderLayout.NORTH);
        this.add(jsp1,BorderLayout.CENTER);

        // Stack from top to bottom: table1 panel, then table panel, then the label and outline.
        // jsp2 is nested as the lower half of jsp1.
        jsp1.setTopComponent(jp1);
        jsp1.setBottomComponent(jsp2);
        jsp2.setTopComponent(jp2);
        jsp2.setBottomComponent(jp4);

        // Both dividers start 150 pixels from the top of their own split pane, because jsp2's
        // location is measured inside jsp1's bottom half.
        jsp1.setDividerLocation(150);
        jsp2.setDividerLocation(150);
        // Starts a countdown, but the Refresh fired on the next line calls setTimer(60) again,
        // which stops this timer and makes a new one.
        setTimer(60);
        // An empty string makes fireAction use bRefresh's own command. Its listener runs right
        // away on this thread, so the first fetch starts before the constructor returns.
        fireAction(bRefresh,"");
	// Does the same as the Close button, so the timer cannot call initSwing after dispose.
	addWindowListener(new WindowAdapter() {
	  public void windowClosing(WindowEvent e) {
		  stopSwing = true;
		  if(timerRefresh!=null) {
			  timerRefresh.setRepeats(false); 
			  timerRefresh.stop();
		  }
		  dispose();
	  }
	});
       
    }
 
    /**
     * Fires every second while the window is open; setTimer replaces it and the close paths stop
     * it.
     */
    Timer timerRefresh = null;
    /**
     * Seconds left before the next reload and the value it restarts from; both are touched only on
     * the event thread by the timer and setTimer.
     */
    Integer cntMax;
    Integer cnt;
    /**
     * Once true, initSwing returns at once, so a timer tick or pending reload after closing
     * fetches nothing.
     */
    Boolean stopSwing = false;
    /**
     * Set when a reload is asked for during a fetch, so done() starts one more fetch rather than
     * dropping the request.
     */
    Boolean reloadAgain = false;
    /**
     * Written by the worker thread in doInBackground; done() reads them only after get() returns,
     * which makes the writes visible on the event thread.
     */
    List<Claims> rl;
    List<Object[]> arr1;
    List<Object[]> arr2;
    List<Object[]> arr3;
    List<Object[]> arr4;

    /**
     * The argument sets both the restart value and the first countdown, so the first reload comes
     * one full period after the call.
     */
    void setTimer(Integer seconds) {
        cntMax = seconds;
        cnt = cntMax;
        // Stops any earlier timer first, so a single countdown is left running even when Refresh
        // is pressed many times.
        if(timerRefresh!=null) {
            timerRefresh.setRepeats(false);
            timerRefresh.stop();
        }
        timerRefresh = new Timer(1000,new ActionListener() {
            public void actionPerformed(ActionEvent ae) {
                // Example with 60: the first tick shows 59, and the 60th tick drops cnt to 0, so
                // it resets to 60, starts a reload and shows 60 again.
                if((--cnt)<1) {
                    cnt = cntMax;
                    initSwing();
                }
                bRefresh.setText("Seconds to Refresh: "+cnt);
            }
        });
        timerRefresh.setRepeats(true);
        timerRefresh.start();
    }    
    
    /**
     * Must be called on the event thread: the guard reads and writes button state, and the flag
     * check and disable together keep a single fetch running.
     */
    public void initSwing() {
        if(stopSwing) return;
        // Disabled while a fetch is in flight, so no second fetch starts alongside it: a Delete
        // or timer reload asked for meanwhile runs when done() enables it again.
        if(!bRefresh.isEnabled()) { reloadAgain = true; return; }
        bRefresh.setEnabled(false);
        // The five queries run off the event thread so the window stays live while they wait on
        // the server; done() is called on the event thread afterwards.
        new SwingWorker<Void,Void>() {
            public Void doInBackground() {
                    // -1 is passed as polnum to three of the queries and the others take only the
                    // client. Each result replaces its field as a whole.
                    rl = jersey.getQuery(Claims.class,"Claims.polnum", "client",client, "polnum", -1);
                    arr1 = jersey.getVector("Exposure.locka", "client", client);
                    arr2 = jersey.getVector("Components.locka", "client", client);
                    arr3 = jersey.getVector("Log.lockb", "client", client, "polnum", -1);
                    arr4 = jersey.getVector("Log.lockc", "client", client, "polnum", -1);
                return null;
            }
            // load() must build resultList before the Reset action, because Reset hands resultList
            // to the outline. If a query threw, the failure is reported and nothing is redrawn, so
            // the window keeps the last complete set.
            public void done() {
                // get() rethrows any exception from doInBackground wrapped in ExecutionException,
                // so a failed fetch is caught here and not passed on.
                try {
                    get();
                } catch (InterruptedException | ExecutionException ex) {
                    Exceptions.printStackTrace(ex);
                    bRefresh.setEnabled(true);
                    return;
                }
                // Both tables use arr2 for user names, and PopulateTable reads the clock once, so
                // the IN/OUT states in one pass are all judged against the same moment.
                load();
                PopulateTable1();
                PopulateTable();
                // Fires the Reset listener at once, which clears any quick filter and rebuilds the
                // outline from the new resultList.
                fireAction(bReset,"");
                bRefresh.setEnabled(true);
                jScrollPane1.setVisible(true);
                jScrollPane2.setVisible(true);
                // The button is enabled again above, so this nested call passes the guard and
                // starts the fetch that was held back.
                if(reloadAgain) { reloadAgain = false; initSwing(); }
            }
        }.execute();
    }
    
    /**
     * Rewrites each fetched bean in place so that its fields fit the outline columns; the beans in
     * rl and resultList are the same objects.
     */
    public  void  load() {
        resultList = new ArrayList<Claims>();
        Iterator<Claims> it = rl.iterator();
        while(it.hasNext()) {
            Claims expo = it.next();
            // The format spells out date, time and weekday, for example "2020-01-31    14:05:09
            // Fri Jan 31", with four spaces between the groups.
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd    HH:mm:ss    EEE MMM dd");
            String date_to_string = sdf.format(expo.getDateVal());
            // Order matters: the old description, minus its first three characters, must be copied
            // into usersgroup (the IP column) before description is overwritten with the date. A
            // description shorter than three characters, including the "" that getString returns
            // on failure, makes substring throw.
            setString(expo,"usersgroup",getString(expo,"description").substring(3));
            setString(expo,"description",date_to_string);
            // A positive periods value, such as 1, gives IN; 0, a negative value, null or a failed
            // read (all read as 0 by getInteger) give OUT.
            String state = getInteger(expo,"periods")>0?"IN":"OUT";
            setString(expo,"policynumber",state);           
            resultList.add(expo);
        }
    }

    /**
     * Each arr1 row must hold a String, an Integer user and two Dates at indexes 0 to 3, or the
     * casts throw. The rows become strings under the headers below.
     */
    void PopulateTable1() {
        // One table row per arr1 row, five cells each; the user-name cell stays null if no arr2
        // row matches.
        Object[][] data = new Object[arr1.size()][5];
        int j = 0;

        Iterator it = arr1.iterator();
        while(it.hasNext()){
            Object[] object = (Object[])it.next();
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd    HH:mm:ss    EEE MMM dd");

            String date1 = sdf.format((Date)object[2]);
            String date2 = sdf.format((Date)object[3]);

            // Index 0 becomes the first column, the user goes to column 1 and the two dates to
            // columns 3 and 4. Column 2 is filled from arr2 below.
            data[j][0] = ((String)object[0]).toString();
            Integer user = (Integer)object[1];
            data[j][1] = user.toString();
            data[j][3] = date1;
            data[j][4] = date2;
            // Linear search of arr2 for each arr1 row, taking the first row whose index 1 equals
            // the user. With duplicate users the earlier arr2 row wins.
            Iterator comp = arr2.iterator();
            while(comp.hasNext()) {
                Object[] obj = (Object[])comp.next();
                Integer usr = (Integer)obj[1];
                if(user.equals(usr)) {
                    data[j][2] = ((String)obj[0]).toString();
                    break;
                }
            }
            j++;
        }

        String[] head = new String[]{"Quote Number","User", "User Name","Login Time","Last Transaction"};        
        // The anonymous model makes every cell read-only, so double-clicking a cell starts no
        // editor.
        DefaultTableModel tab1 = new DefaultTableModel(data,head) {
          public boolean isCellEditable(int row, int column) {
            return false;
          }
        };
        table1.removeAll();
        // Swapping the model rebuilds the columns, so renderers and widths must be set again after
        // it, as the loop below does.
        table1.setModel(tab1);
        // Every cell is a String, so the sorter orders all columns as text, including the numeric
        // user ids.
        table1.setAutoCreateRowSorter(true);
        TableColumnModel mc1 = table1.getColumnModel();
        // numRenderer1 casts each value to String, which every cell here is, with null for a
        // missing name.
        for (int i=0; i<table1.getColumnModel().getColumnCount(); i++) {
            mc1.getColumn(i).setCellRenderer(new numRenderer1());
            mc1.getColumn(i).setPreferredWidth(lentab1[i]);            
            table1.getTableHeader().getColumnModel().getColumn(i).setHeaderRenderer(new HeaderRenderer(table,SwingConstants.CENTER));
        }             
    }    
    
    /**
     * Builds one row per arr3 row, keyed by user and name. From arr4 it finds the login and logout
     * times for that pair, and from arr2 it finds the user's display name.
     */
    void PopulateTable() {
        // The table has six columns. Indexes 6 and 7 hold the raw Dates used for the IN/OUT test;
        // with only six headers the model keeps just the first six cells of each row.
        Object[][] data = new Object[arr3.size()][8];
        int j = 0;
        Date DateNow = new Date();
        Iterator it0 = arr3.iterator();
        while(it0.hasNext()){
            Object[] obj0 = (Object[])it0.next();
            Integer user = (Integer)obj0[0];
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd    HH:mm:ss    EEE MMM dd");

            data[j][0] = user.toString();
            String name = (String)obj0[1];
            // The first three characters of the name are dropped before it goes in the IP column,
            // the same cut load() makes; a name shorter than three characters makes substring
            // throw.
            data[j][2] = name.substring(3);
            // Each arr4 row that matches both user and name overwrites the earlier one, so the
            // last match in arr4 order gives the shown times, whatever their dates.
            Iterator it1 = arr4.iterator();
            while(it1.hasNext()) {
                Object[] obj1 = (Object[])it1.next();
                if(user.equals(obj1[0]) && name.equals(obj1[1])) {
                    Date dt = (Date)obj1[3];
                    String dat = sdf.format(dt);
                    // A kind of 1 in index 2 fills the Login column; any other value fills Logout.
                    // Each side also keeps its Date for the state test.
                    if((Integer)obj1[2]==1) {
                        data[j][3] = dat;
                        data[j][6] = dt;
                    } else {
                        data[j][4] = dat;
                        data[j][7] = dt;
                     }
                }
            }
            // Same first-match lookup of the display name as in PopulateTable1.
            Iterator comp = arr2.iterator();
            while(comp.hasNext()) {
                Object[] obj = (Object[])comp.next();
                Integer usr = (Integer)obj[1];
                if(user.equals(usr)) {
                    data[j][1] = ((String)obj[0]).toString();
                    break;
                }
            }
            // Example: login 10:00 and logout 09:00 (or none) checked at 13:59 gives IN; checked at
            // 14:01 it is past the 14,400,000 ms window and gives OUT.
            Date dtin = (Date)data[j][6];
            Date dtout = (Date)data[j][7];
            // logged in only if the last login is after the last logout and within the past four hours
            if(dtin!=null && (dtout==null || dtin.getTime()>dtout.getTime()) && dtin.getTime()+14400000>DateNow.getTime())
                data[j][5] = "IN";
            else
                data[j][5] = "OUT";
            j++;
        }

        // Six headers against eight-wide rows: see the note on the array above.
        String[] head = new String[]{"User","User Name","IP", "Login","Logout","Log State"};        
        DefaultTableModel tab1 = new DefaultTableModel(data,head) {
          public boolean isCellEditable(int row, int column) {
            return false;
          }
        };
        // Same sequence as in PopulateTable1: new read-only model, text-only sorter, then
        // renderers and widths matched to lentab by column index.
        table.removeAll();
        table.setModel(tab1);
        table.setAutoCreateRowSorter(true);
        TableColumnModel mc1 = table.getColumnModel();
        for (int i=0; i<table.getColumnModel().getColumnCount(); i++) {
            mc1.getColumn(i).setCellRenderer(new numRenderer1());
            mc1.getColumn(i).setPreferredWidth(lentab[i]);            
            table.getTableHeader().getColumnModel().getColumn(i).setHeaderRenderer(new HeaderRenderer(table,SwingConstants.CENTER));
        }        
    }

    
    /**
     * The button texts and commands come from the resource bundle, so each literal tested below
     * must equal a bundle actionCommand value, or that button does nothing.
     */
    class ExposureListener implements java.awt.event.ActionListener {

        public void actionPerformed(ActionEvent e) {
            String cmd = e.getActionCommand();
            if (cmd.equals("Reset")) {
                // Clearing the quick filter before swapping the root means every fresh node is
                // shown.
                ov.getOutline().unsetQuickFilter();
                refreshNode(resultList);
            } else if (cmd.equals("Update")) {
                // Update with nothing selected shows the full resultList; with a selection it
                // shows only the selected beans.
                List<Claims> rl = getExposureSelectedList();
                if (rl.isEmpty()) {
                    rl = resultList;
                }
                refreshNode(rl);
            } else if (cmd.equals("Refresh")) {
                // Restarting the countdown makes the next timer reload a full 60 seconds after
                // this manual one.
                setTimer(60);
                initSwing();
            } else if (cmd.equals("Print")) {
                // The button row is hidden while the page and print dialogs run and the page is
                // painted, so it does not show in the printout.
                jPanel1.setVisible(false);
                printIt();
                jPanel1.setVisible(true);
            } else if (cmd.equals("Delete")) {
                // Deletion runs first, on the event thread, and the reload follows; if a fetch is
                // already running, the reload waits behind it through reloadAgain.
                deleteLog();
                initSwing();
            } else if (cmd.equals("Close")) {
                // Same steps as the window-closing handler set in the constructor.
                stopSwing = true;
                if(timerRefresh!=null) {
                    timerRefresh.setRepeats(false); 
                    timerRefresh.stop();
                }
                dispose();
            }
        }
    }
    
    /**
     * Sends one delete request for all selected beans, with their numbers joined by colons.
     */
    public void deleteLog() {
       List<Claims> rl = getExposureSelectedList();
       String str="";
       Iterator<Claims> it = rl.iterator();
       while(it.hasNext()){
           Claims claims = it.next();
           // Beans with a null number are skipped and add no separator.
           if(claims.getNumber()!=null)
               str += ":"+claims.getNumber();
       }
       // Example: numbers 12, null and 40 build ":12:40", and dropping the leading colon leaves
       // "12:40". An empty selection, or one where every number is null, sends no request.
       if(!str.isEmpty()) {
        str = str.substring(1);
        jersey.processDelete(client,"fleet.Claims", str);
       }
    }

    /**
     * Handles one selected bean at a time: it looks the bean up by number, merges it, then removes
     * it by number, making three server calls per bean.
     */
    public void deleteLogOld() {
       List<Claims> rl = getExposureSelectedList();
       Iterator<Claims> it = rl.iterator();
       while(it.hasNext()){
           Claims claims = it.next();
           Claims clm = jersey.find(Claims.class, claims.getNumber());
           jersey.merge(Claims.class, clm);
           jersey.remove(Claims.class, clm.getNumber());
       }
    }
    
    /**
     * A new root over a child factory replaces the whole tree. The true flag has the children
     * built off the event thread, so rows can appear a little after this returns.
     */
    public void refreshNode(List<Claims> rl) {
        Node crn = new CustomerRootNode(Children.create(new ClaimsChildFactory(rl), true),RootName);
        em.setRootContext(crn);
    }
    
    /**
     * Found by the OutlineView through the component tree; see the class comment.
     */
    public ExplorerManager getExplorerManager(){
        return em;
    }

    /**
     * Wraps the look-and-feel's header renderer and changes only its alignment, font weight and
     * colours, so the theme's borders stay.
     */
    private class HeaderRenderer implements TableCellRenderer {
        DefaultTableCellRenderer renderer;
        int horAlignment;

        public HeaderRenderer(JTable table, int horizontalAlignment) {
          horAlignment = horizontalAlignment;
          // Takes the default renderer of the given table's header; the cast assumes the
          // look-and-feel supplies a DefaultTableCellRenderer.
          renderer = (DefaultTableCellRenderer) table.getTableHeader().getDefaultRenderer();
        }

        public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected,boolean hasFocus, int row, int col) {
          Component c = renderer.getTableCellRendererComponent(table,value,isSelected,hasFocus,row,col);
          // The wrapped renderer must return a JLabel for this cast to hold. The font is rebuilt
          // as bold from the current font on each call.
          JLabel label = (JLabel) c;
          label.setHorizontalAlignment(horAlignment);
          Font fnt = label.getFont();
          label.setFont(new Font(fnt.getFontName(),Font.BOLD,fnt.getSize()));
          label.setBackground(Color.darkGray);
          label.setForeground(Color.white);
          return label;
        }
      }    
    
    /**
     * Formats Float node properties as bold, right-aligned numbers: true gives no decimals and
     * false gives exactly three.
     */
    class numRenderer extends DefaultTableCellRenderer {
        NumberFormat formatnum = null;
        Boolean boo;

        public numRenderer(Boolean boo) {
            this.boo = boo;
        }

        /**
         * The formatter is built on the first non-null value and kept. Outline cells hold a
         * PropertySupport.Reflection, whose getValue() is read and cast to Float.
         */
        public void setValue(Object value) {
            if (value != null) {
                if (formatnum == null) {
                    if(boo) {
                        formatnum = NumberFormat.getNumberInstance();
                        formatnum.setMaximumFractionDigits(0);
                        formatnum.setMinimumFractionDigits(0);
                    }
                    else{
                        formatnum = NumberFormat.getNumberInstance();
                        formatnum.setMaximumFractionDigits(3);
                        formatnum.setMinimumFractionDigits(3);
                    }
                }
                try {
                    // In an English locale 1234.5f shows as "1,235" with true and "1,234.500" with
                    // false.
                    Float val = (Float) ((PropertySupport.Reflection)value).getValue();
                    setText((value == null) ? "" : formatnum.format(val));
                    Font fnt = getFont();
                    setFont(new Font(fnt.getFontName(),Font.BOLD,fnt.getSize()));
                    setHorizontalAlignment(SwingConstants.RIGHT);
                } catch (IllegalAccessException ex) {
                    Exceptions.printStackTrace(ex);
                } catch (IllegalArgumentException ex) {
                    Exceptions.printStackTrace(ex);
                } catch (InvocationTargetException ex) {
                    Exceptions.printStackTrace(ex);
                }
            } else {
                setText("");
            }
        }
    }
    
    /**
     * Draws the cell as plain, centred text; the value must be a String or null, or the cast
     * fails.
     */
    public class numRenderer1 extends JLabel implements TableCellRenderer {
        public Component getTableCellRendererComponent(JTable table, Object value,boolean isSelected, boolean hasFocus, int row, int column) {
            // One label is reused for every cell of the column, so each call sets all of its looks
            // again.
            setText((String) value);
            Font fnt = getFont();
            setFont(new Font(fnt.getFontName(),Font.PLAIN,fnt.getSize()));
            this.setHorizontalAlignment(JLabel.CENTER);
            return this;
        }
    }
    
    /**
     * Renders outline property cells in one of five modes set in the constructor: 1 shows a Float
     * with no decimals or a String as it is, 2 a Float with three decimals, 3 an Integer centred,
     * 4 a String centred, 5 a Float with one decimal.
     */
    public class numRenderer2 extends DefaultTableCellRenderer {
        NumberFormat formatnum1 = null;
        NumberFormat formatnum2 = null;
        NumberFormat formatnum3 = null;
        Integer in;

        /**
         * The constructor uses modes 3 and 4 only. Any mode outside 1 to 5 sets no text, and the
         * cell is still made bold and right-aligned.
         */
        public numRenderer2(Integer in) {
            this.in = in;
        }

        public void setValue(Object value) {
            if (value!=null) {
                // All three formatters are made together on the first non-null value and reused
                // for every later cell this renderer draws.
                if (formatnum1 == null) {
                    formatnum1 = NumberFormat.getNumberInstance();
                    formatnum1.setMaximumFractionDigits(0);
                    formatnum1.setMinimumFractionDigits(0);
                    formatnum2 = NumberFormat.getNumberInstance();
                    formatnum2.setMaximumFractionDigits(3);
                    formatnum2.setMinimumFractionDigits(3);
                    formatnum3 = NumberFormat.getNumberInstance();
                    formatnum3.setMaximumFractionDigits(1);
                    formatnum3.setMinimumFractionDigits(1);
                }
                try {
                    this.setHorizontalAlignment(SwingConstants.RIGHT);
                    // Right alignment is set first and modes 3 and 4 override it with centring.
                    // Example for mode 5 in an English locale: 2.25f gives "2.3" under the default
                    // half-even rounding.
                    if(in==1) {
                       Object obj = ((PropertySupport.Reflection)value).getValue();
                       if(obj instanceof Float) {
                           Float val = (Float) obj;
                           setText((val == null) ? "" : formatnum1.format(val));                           
                       } else {
                           String val = (String) obj;
                           setText((val == null) ? "" : val);                           
                       }
                       
                    } else  if(in==2) {
                       Float val = (Float) ((PropertySupport.Reflection)value).getValue();
                       setText((val == null) ? "" : formatnum2.format(val));
                    } else if(in==3) {
                       Integer val = (Integer) ((PropertySupport.Reflection)value).getValue();
                       setText((val == null) ? "" : val.toString());
                       setHorizontalAlignment(SwingConstants.CENTER);
                    } else if(in==4) {
                       String val = (String) ((PropertySupport.Reflection)value).getValue();
                       setText((val == null) ? "" : val);
                       setHorizontalAlignment(SwingConstants.CENTER);
                    } else if(in==5) {
                       Float val = (Float) ((PropertySupport.Reflection)value).getValue();
                       setText((val == null) ? "" : formatnum3.format(val));
                    }
                    Font fnt = getFont();
                    setFont(new Font(fnt.getFontName(), Font.BOLD, fnt.getSize()));

                } catch (IllegalAccessException ex) {
                    Exceptions.printStackTrace(ex);
                } catch (IllegalArgumentException ex) {
                    Exceptions.printStackTrace(ex);
                } catch (InvocationTargetException ex) {
                    Exceptions.printStackTrace(ex);
                }
            }
        }
    }
    
    /**
     * Shows text from dataField: the property's Integer value is the row and the constructor
     * argument is the column, so the value must index within dataField.
     */
    public class numRenderer3 extends DefaultTableCellRenderer {
        Integer in;
        public numRenderer3(Integer in) {
            this.in = in;
        }
        public void setValue(Object value) {
            if (value!=null) {
                try {
                    Integer val = (Integer) ((PropertySupport.Reflection)value).getValue();
                    setText(dataField[val][in]);
                    setHorizontalAlignment(SwingConstants.LEFT);
                } catch (IllegalAccessException ex) {
                    Exceptions.printStackTrace(ex);
                } catch (IllegalArgumentException ex) {
                    Exceptions.printStackTrace(ex);
                } catch (InvocationTargetException ex) {
                    Exceptions.printStackTrace(ex);
                }
            }
        }
    }
    
    /**
     * Ignores the value and shows the 1-based view row number, so the first visible row reads "1"
     * even after sorting.
     */
    public class numRenderer4 extends JLabel implements TableCellRenderer {
        public Component getTableCellRendererComponent(JTable table, Object value,boolean isSelected, boolean hasFocus, int row, int column) {
            setText(""+(row+1));
            Font fnt = getFont();
            setFont(new Font(fnt.getFontName(),Font.PLAIN,fnt.getSize()));
            this.setHorizontalAlignment(JLabel.CENTER);
            return this;
        }
    }

/**
 * Each selected node must be a ClaimsChildFactory.ClaimsBeanNode, or the cast throws. The result
 * follows the ExplorerManager's selection order, and nothing selected gives an empty list.
 */
public List<Claims> getExposureSelectedList() {
    List<Claims> list = new ArrayList<>();
    List<Node> selected = new ArrayList<>(Arrays.asList(getExplorerManager().getSelectedNodes()));
    Iterator<Node> it = selected.iterator();
    while(it.hasNext()){
        Node node = it.next();
        // Gives back the bean objects, not copies, so changes made through them affect the nodes
        // being shown.
        Claims b = ((ClaimsChildFactory.ClaimsBeanNode)node).getmyBean();
        list.add(b);
    }
    return list;
}

/**
 * Collects the beans behind the outline rows now visible, in view order, so quick filters and
 * sorting are taken into account.
 */
public List<Claims> getExposureFilteredList() {
    List<Claims> list = new ArrayList<>();
    List<Node> filteredNodes = new ArrayList<Node>();
    Outline outline = ov.getOutline();
    int numRows = outline.getRowCount();
    // Each view row is turned into a model row because the view index changes with sorting and
    // filtering.
    for(int i=0; i<numRows; i++) {
        // The tree column is removed from the view, so it is read from the model.
        Object itemInZerothColumn = outline.getOutlineModel().getValueAt(outline.convertRowIndexToModel(i),  0);
        // The model cell holds the outline's visualizer object, which Visualizer.findNode maps
        // back to the Node it stands for.
        Node aNodeShownInFilter = Visualizer.findNode(itemInZerothColumn);
        filteredNodes.add(aNodeShownInFilter);
    }
    Iterator<Node> it = filteredNodes.iterator();
    while(it.hasNext()){
        Node node = it.next();
        Claims b = ((ClaimsChildFactory.ClaimsBeanNode)node).getmyBean();
        list.add(b);
    }
    return list;
}

/**
 * Calls each of the button's listeners at once on the calling thread with a new ActionEvent of id
 * 0. An empty str uses the button's own action command.
 */
void fireAction(final JButton cb,String str) {
  str = str.length()==0?cb.getActionCommand():str;
  final ActionListener[] cbActions = cb.getActionListeners();
  for(int i=0; i<cbActions.length; i++) {
      cbActions[i].actionPerformed(new ActionEvent(cb,0,str));
  }
}  
    
/**
 * Calls a no-argument getter chosen by name: the first letter is raised and the rest lowered, so
 * "periods" calls getPeriods and "usersGroup" would also look up getUsersgroup.
 */
Integer getInteger(Object obj, String name) {
    String p1 = name.substring(0,1).toUpperCase();
    String p2 = name.substring(1).toLowerCase();
    Integer in = 0;
    // Any reflection failure is printed and leaves 0. A getter that returns a non-Integer throws
    // ClassCastException, which is not caught here.
    try {
            in = (Integer)obj.getClass().getMethod("get"+p1+p2).invoke(obj);
    } catch (IllegalAccessException ex) {
            Exceptions.printStackTrace(ex);
    } catch (IllegalArgumentException ex) {
            Exceptions.printStackTrace(ex);
    } catch (InvocationTargetException ex) {
            Exceptions.printStackTrace(ex);
    } catch (NoSuchMethodException ex) {
            Exceptions.printStackTrace(ex);
    } catch (SecurityException ex) {
            Exceptions.printStackTrace(ex);
    }
    // A null from the getter also becomes 0, so callers cannot tell null from zero.
    return in==null?0:in;
  }

/**
 * Same name rule as getInteger, for String getters; a missing getter, a failure or null all give
 * "".
 */
String getString(Object obj, String name) {
    String p1 = name.substring(0,1).toUpperCase();
    String p2 = name.substring(1).toLowerCase();
    String in = "";
    try {
            in = (String)obj.getClass().getMethod("get"+p1+p2).invoke(obj);
    } catch (IllegalAccessException ex) {
            Exceptions.printStackTrace(ex);
    } catch (IllegalArgumentException ex) {
            Exceptions.printStackTrace(ex);
    } catch (InvocationTargetException ex) {
            Exceptions.printStackTrace(ex);
    } catch (NoSuchMethodException ex) {
            Exceptions.printStackTrace(ex);
    } catch (SecurityException ex) {
            Exceptions.printStackTrace(ex);
    }
    return in==null?"":in;
  }

/**
 * Same name rule, for a setter taking one Integer. A missing setter is ignored with nothing
 * printed, because that catch is empty.
 */
void setInteger(Object obj,String name,Integer in) {
    String p1 = name.substring(0,1).toUpperCase();
    String p2 = name.substring(1).toLowerCase();
    try {                
        obj.getClass().getMethod("set"+p1+p2,Integer.class).invoke(obj,in);
    } catch (IllegalAccessException ex) {
        Exceptions.printStackTrace(ex);
    } catch (IllegalArgumentException ex) {
        Exceptions.printStackTrace(ex);
    } catch (InvocationTargetException ex) {
        Exceptions.printStackTrace(ex);
    } catch (NoSuchMethodException ex) {
    } catch (SecurityException ex) {
        Exceptions.printStackTrace(ex);
    }
}        

/**
 * String version of setInteger; a missing setter does nothing without a trace, so a misspelt field
 * name in load() fails silently.
 */
void setString(Object obj,String name,String in) {
    String p1 = name.substring(0,1).toUpperCase();
    String p2 = name.substring(1).toLowerCase();
    try {                
        obj.getClass().getMethod("set"+p1+p2,String.class).invoke(obj,in);
    } catch (IllegalAccessException ex) {
        Exceptions.printStackTrace(ex);
    } catch (IllegalArgumentException ex) {
        Exceptions.printStackTrace(ex);
    } catch (InvocationTargetException ex) {
        Exceptions.printStackTrace(ex);
    } catch (NoSuchMethodException ex) {
    } catch (SecurityException ex) {
        Exceptions.printStackTrace(ex);
    }
}        

/**
 * Reads a Date getter by the same name rule and formats it in the medium date style of this
 * frame's locale, giving "" on failure or null.
 */
String getDate(Object obj, String name) {
    String p1 = name.substring(0,1).toUpperCase();
    String p2 = name.substring(1).toLowerCase();
    Date in = null;
    DateFormat df = DateFormat.getDateInstance(DateFormat.MEDIUM, getLocale());
    try {
            in = (Date)obj.getClass().getMethod("get"+p1+p2).invoke(obj);
    } catch (IllegalAccessException ex) {
            Exceptions.printStackTrace(ex);
    } catch (IllegalArgumentException ex) {
            Exceptions.printStackTrace(ex);
    } catch (InvocationTargetException ex) {
            Exceptions.printStackTrace(ex);
    } catch (NoSuchMethodException ex) {
            Exceptions.printStackTrace(ex);
    } catch (SecurityException ex) {
            Exceptions.printStackTrace(ex);
    }
    return in==null?"":df.format(in);
  }

/**
 * Null becomes 0; any other value must be an Integer.
 */
Integer oi(Object obj) {
    return obj==null?0:(Integer)obj;
}

/**
 * Null becomes ""; any other value must be a String.
 */
String os(Object obj) {
    return obj==null?"":(String)obj;
}

/**
 * Unboxing a null Boolean here throws a NullPointerException.
 */
Integer b2i(Boolean b) {
    return b?1:0;
}

/**
 * Only exactly 1 gives true: null, 0 and 2 all give false.
 */
Boolean i2b(Integer i) {
    return i==null?false:i==1;
}

    /**
     * Builds the widgets with GroupLayouts; the constructor then re-parents the panels into split
     * panes with BorderLayouts, so the outer layouts set here do not decide the final look.
     */
    private void initComponents() {

        jp = new JPanel();
        jLabel15 = new JLabel();
        jPanel1 = new JPanel();
        bReset = new JButton();
        bRefresh = new JButton();
        bDelete = new JButton();
        bPrint = new JButton();
        bUpdate = new JButton();
        bClose = new JButton();
        jLabel9 = new JLabel();
        jp1 = new JPanel();
        jLabel18 = new JLabel();
        jScrollPane2 = new JScrollPane();
        table1 = new JTable();
        jp2 = new JPanel();
        jLabel17 = new JLabel();
        jScrollPane1 = new JScrollPane();
        table = new JTable();
        jp3 = new JPanel();
        jLabel16 = new JLabel();
        jsp1 = new JSplitPane();
        jsp2 = new JSplitPane();
        jp4 = new JPanel();

        // Disposes on close with no exit; the window listener added in the constructor also stops
        // the timer.
        setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);

        jLabel15.setFont(new Font("Tahoma", Font.BOLD, 14));
        jLabel15.setText(NbBundle.getMessage(Logstat.class, "Logstat.jLabel15.text"));
        jLabel15.setToolTipText(NbBundle.getMessage(Logstat.class, "Logstat.jLabel15.toolTipText"));

        // Action commands come from the bundle; ExposureListener compares them with fixed English
        // words.
        bReset.setText(NbBundle.getMessage(Logstat.class, "Logstat.bReset.text"));
        bReset.setActionCommand(NbBundle.getMessage(Logstat.class, "Logstat.bReset.actionCommand"));
        bReset.setName("bReset");

        bRefresh.setText(NbBundle.getMessage(Logstat.class, "Logstat.bRefresh.text"));
        bRefresh.setToolTipText(NbBundle.getMessage(Logstat.class, "Logstat.bRefresh.toolTipText"));
        bRefresh.setActionCommand(NbBundle.getMessage(Logstat.class, "Logstat.bRefresh.actionCommand"));
        bRefresh.setName("bDelete");

        bDelete.setText(NbBundle.getMessage(Logstat.class, "Logstat.bDelete.text"));
        bDelete.setToolTipText(NbBundle.getMessage(Logstat.class, "Logstat.bDelete.toolTipText"));
        bDelete.setActionCommand(NbBundle.getMessage(Logstat.class, "Logstat.bDelete.actionCommand"));
        bDelete.setName("bDelete");

        bPrint.setText(NbBundle.getMessage(Logstat.class, "Logstat.bPrint.text"));
        bPrint.setToolTipText(NbBundle.getMessage(Logstat.class, "Logstat.bPrint.toolTipText"));
        bPrint.setActionCommand(NbBundle.getMessage(Logstat.class, "Logstat.bPrint.actionCommand"));
        bPrint.setName("bPrint");

        bUpdate.setText(NbBundle.getMessage(Logstat.class, "Logstat.bUpdate.text"));
        bUpdate.setActionCommand(NbBundle.getMessage(Logstat.class, "Logstat.bUpdate.actionCommand"));
        bUpdate.setName("bReset");

        bClose.setText(NbBundle.getMessage(Logstat.class, "Logstat.bClose.text"));
        bClose.setActionCommand(NbBundle.getMessage(Logstat.class, "Logstat.bClose.actionCommand"));
        bClose.setName("bReset");

        jLabel9.setFont(new Font("Tahoma", Font.PLAIN, 18));
        jLabel9.setText(NbBundle.getMessage(Logstat.class, "Logstat.jLabel9.text"));

        // Arranges the header label and six buttons in one row. bRefresh alone may grow, so its
        // changing countdown text has room.
        GroupLayout jPanel1Layout = new GroupLayout(jPanel1);
        jPanel1.setLayout(jPanel1Layout);
        jPanel1Layout.setHorizontalGroup(
            jPanel1Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(jPanel1Layout.createSequentialGroup()
                .addComponent(jLabel9, GroupLayout.PREFERRED_SIZE, 181, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(bUpdate, GroupLayout.PREFERRED_SIZE, 165, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(bDelete)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(bRefresh, GroupLayout.DEFAULT_SIZE, 192, Short.MAX_VALUE)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(bReset, GroupLayout.PREFERRED_SIZE, 86, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(bPrint, GroupLayout.PREFERRED_SIZE, 92, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(bClose, GroupLayout.PREFERRED_SIZE, 97, GroupLayout.PREFERRED_SIZE))
        );
        jPanel1Layout.setVerticalGroup(
            jPanel1Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(jPanel1Layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(jPanel1Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addComponent(bReset)
                    .addComponent(bRefresh)
                    .addComponent(bDelete)
                    .addComponent(bPrint)
                    .addComponent(bUpdate)
                    .addComponent(bClose)
                    .addComponent(jLabel9))
                .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );

        GroupLayout jpLayout = new GroupLayout(jp);
        jp.setLayout(jpLayout);
        jpLayout.setHorizontalGroup(
            jpLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(jpLayout.createSequentialGroup()
                .addContainerGap()
                .addGroup(jpLayout.createParallelGroup(GroupLayout.Alignment.TRAILING)
                    .addComponent(jPanel1, GroupLayout.Alignment.LEADING, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .addGroup(GroupLayout.Alignment.LEADING, jpLayout.createSequentialGroup()
                        .addComponent(jLabel15, GroupLayout.PREFERRED_SIZE, 136, GroupLayout.PREFERRED_SIZE)
                        .addGap(0, 0, Short.MAX_VALUE)))
                .addContainerGap())
        );
        jpLayout.setVerticalGroup(
            jpLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(GroupLayout.Alignment.TRAILING, jpLayout.createSequentialGroup()
                .addContainerGap()
                .addComponent(jPanel1, GroupLayout.PREFERRED_SIZE, 38, GroupLayout.PREFERRED_SIZE)
                .addGap(18, 18, 18)
                .addComponent(jLabel15)
                .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );

        jLabel18.setFont(new Font("Tahoma", Font.PLAIN, 12));
        jLabel18.setText(NbBundle.getMessage(Logstat.class, "Logstat.jLabel18.text"));
        jLabel18.setToolTipText(NbBundle.getMessage(Logstat.class, "Logstat.jLabel18.toolTipText"));

        // Placeholder model with four empty rows; PopulateTable1 replaces it on the first load,
        // while the scroll pane is still hidden.
        table1.setModel(new DefaultTableModel(
            new Object [][] {
                {null, null, null},
                {null, null, null},
                {null, null, null},
                {null, null, null}
            },
            new String [] {
                "Title 1", "Title 2", "Title 3"
            }
        ));
        jScrollPane2.setViewportView(table1);

        GroupLayout jp1Layout = new GroupLayout(jp1);
        jp1.setLayout(jp1Layout);
        jp1Layout.setHorizontalGroup(
            jp1Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(jp1Layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(jp1Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addComponent(jScrollPane2, GroupLayout.Alignment.TRAILING)
                    .addComponent(jLabel18, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)))
        );
        jp1Layout.setVerticalGroup(
            jp1Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(jp1Layout.createSequentialGroup()
                .addComponent(jLabel18, GroupLayout.PREFERRED_SIZE, 24, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(jScrollPane2, GroupLayout.DEFAULT_SIZE, 120, Short.MAX_VALUE)
                .addContainerGap())
        );

        jLabel17.setFont(new Font("Tahoma", Font.PLAIN, 12));
        jLabel17.setText(NbBundle.getMessage(Logstat.class, "Logstat.jLabel17.text"));
        jLabel17.setToolTipText(NbBundle.getMessage(Logstat.class, "Logstat.jLabel17.toolTipText"));

        // Placeholder for the state table, replaced by PopulateTable.
        table.setModel(new DefaultTableModel(
            new Object [][] {
                {null, null, null},
                {null, null, null},
                {null, null, null},
                {null, null, null}
            },
            new String [] {
                "Title 1", "Title 2", "Title 3"
            }
        ));
        jScrollPane1.setViewportView(table);

        GroupLayout jp2Layout = new GroupLayout(jp2);
        jp2.setLayout(jp2Layout);
        jp2Layout.setHorizontalGroup(
            jp2Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(jp2Layout.createSequentialGroup()
                .addGap(10, 10, 10)
                .addGroup(jp2Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addComponent(jLabel17, GroupLayout.Alignment.TRAILING, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .addComponent(jScrollPane1)))
        );
        jp2Layout.setVerticalGroup(
            jp2Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(jp2Layout.createSequentialGroup()
                .addComponent(jLabel17, GroupLayout.PREFERRED_SIZE, 24, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(jScrollPane1, GroupLayout.DEFAULT_SIZE, 113, Short.MAX_VALUE)
                .addContainerGap())
        );

        jLabel16.setFont(new Font("Tahoma", Font.PLAIN, 12));
        jLabel16.setText(NbBundle.getMessage(Logstat.class, "Logstat.jLabel16.text"));
        jLabel16.setToolTipText(NbBundle.getMessage(Logstat.class, "Logstat.jLabel16.toolTipText"));

        GroupLayout jp3Layout = new GroupLayout(jp3);
        jp3.setLayout(jp3Layout);
        jp3Layout.setHorizontalGroup(
            jp3Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(GroupLayout.Alignment.TRAILING, jp3Layout.createSequentialGroup()
                .addContainerGap()
                .addComponent(jLabel16, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );
        jp3Layout.setVerticalGroup(
            jp3Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(jp3Layout.createSequentialGroup()
                .addComponent(jLabel16, GroupLayout.PREFERRED_SIZE, 35, GroupLayout.PREFERRED_SIZE)
                .addGap(0, 0, Short.MAX_VALUE))
        );

        // Both split panes stack top and bottom, matching the order set in the constructor.
        jsp1.setOrientation(JSplitPane.VERTICAL_SPLIT);

        jsp2.setOrientation(JSplitPane.VERTICAL_SPLIT);

        GroupLayout jp4Layout = new GroupLayout(jp4);
        jp4.setLayout(jp4Layout);
        jp4Layout.setHorizontalGroup(
            jp4Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGap(0, 0, Short.MAX_VALUE)
        );
        jp4Layout.setVerticalGroup(
            jp4Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGap(0, 31, Short.MAX_VALUE)
        );

        // This content-pane layout is replaced by the BorderLayout set in the constructor.
        GroupLayout layout = new GroupLayout(getContentPane());
        getContentPane().setLayout(layout);
        layout.setHorizontalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addComponent(jp, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
            .addGroup(layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addComponent(jp1, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .addComponent(jp2, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .addComponent(jp3, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .addGroup(layout.createSequentialGroup()
                        .addComponent(jsp1, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                        .addComponent(jsp2, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                        .addGap(0, 0, Short.MAX_VALUE))
                    .addComponent(jp4, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
                .addContainerGap())
        );
        layout.setVerticalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addComponent(jp, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                .addComponent(jp1, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addGap(18, 18, 18)
                .addComponent(jp2, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(jp3, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED, 117, Short.MAX_VALUE)
                .addComponent(jp4, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addGap(16, 16, 16)
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addComponent(jsp1, GroupLayout.Alignment.TRAILING, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addComponent(jsp2, GroupLayout.Alignment.TRAILING, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addContainerGap())
        );

        // Sizes the frame from the preferred sizes of these layouts; the constructor's later
        // re-parenting does not call pack again.
        pack();
    }

    // Variables declaration - do not modify
    javax.swing.JButton bClose;
    javax.swing.JButton bDelete;
    javax.swing.JButton bPrint;
    javax.swing.JButton bRefresh;
    javax.swing.JButton bReset;
    javax.swing.JButton bUpdate;
    private javax.swing.JLabel jLabel15;
    private javax.swing.JLabel jLabel16;
    private javax.swing.JLabel jLabel17;
    private javax.swing.JLabel jLabel18;
    private javax.swing.JLabel jLabel9;
    private javax.swing.JPanel jPanel1;
    private javax.swing.JScrollPane jScrollPane1;
    private javax.swing.JScrollPane jScrollPane2;
    private javax.swing.JPanel jp;
    private javax.swing.JPanel jp1;
    private javax.swing.JPanel jp2;
    private javax.swing.JPanel jp3;
    private javax.swing.JPanel jp4;
    private javax.swing.JSplitPane jsp1;
    private javax.swing.JSplitPane jsp2;
    private javax.swing.JTable table;
    private javax.swing.JTable table1;
    // End of variables declaration

    /** Sets the Nimbus look and feel and shows a new frame. */
    public static void main(String[] args) {
        // If Nimbus is not installed the loop ends and the default look-and-feel stays; any
        // failure to set it is logged and startup goes on.
        try {
            for (javax.swing.UIManager.LookAndFeelInfo info : javax.swing.UIManager.getInstalledLookAndFeels()) {
                if ("Nimbus".equals(info.getName())) {
                    javax.swing.UIManager.setLookAndFeel(info.getClassName());
                    break;
                }
            }
        } catch (ClassNotFoundException ex) {
            java.util.logging.Logger.getLogger(Logstat.class.getName()).log(java.util.logging.Level.SEVERE, null, ex);
        } catch (InstantiationException ex) {
            java.util.logging.Logger.getLogger(Logstat.class.getName()).log(java.util.logging.Level.SEVERE, null, ex);
        } catch (IllegalAccessException ex) {
            java.util.logging.Logger.getLogger(Logstat.class.getName()).log(java.util.logging.Level.SEVERE, null, ex);
        } catch (javax.swing.UnsupportedLookAndFeelException ex) {
            java.util.logging.Logger.getLogger(Logstat.class.getName()).log(java.util.logging.Level.SEVERE, null, ex);
        }
        
        // The frame is built and shown on the event thread, because its constructor builds Swing
        // components and starts a Swing Timer.
        java.awt.EventQueue.invokeLater(new Runnable() {
            public void run() {
                new Logstat("FleetDB",1).setVisible(true);
            }
        });
        
    }        

    /**
     * Shows an already built frame on the event thread, so it is safe to call from other threads.
     */
    void creatForm() {
            java.awt.EventQueue.invokeLater(new Runnable() {
            public void run() {
                setVisible(true);
            }
        });
    }
    
    /**
     * Prints a picture of the whole frame, not the table data, on one page.
     */
    void printIt() {
        final javax.swing.JFrame comp = this;
        final java.awt.print.PrinterJob pjob =  java.awt.print.PrinterJob.getPrinterJob();
        java.awt.print.PageFormat preformat = pjob.defaultPage();
        // Landscape is only the starting value offered in the page dialog.
        preformat.setOrientation(java.awt.print.PageFormat.LANDSCAPE);
        java.awt.print.PageFormat postformat = pjob.pageDialog(preformat);
        // PrinterJob.pageDialog returns the same object when cancelled and a new one when
        // confirmed, so equal references mean cancelled and nothing prints.
        if (preformat != postformat) {
            pjob.setPrintable(new java.awt.print.Printable() {
                public int print(java.awt.Graphics g,java.awt.print.PageFormat pf,int page) throws java.awt.print.PrinterException {
                    // Only page 0 exists, so the whole frame must fit on one sheet.
                    if (page > 0) {
                        return java.awt.print.Printable.NO_SUCH_PAGE;
                    }
                    java.awt.Dimension dim = comp.getSize();
                    double cHeight = dim.getHeight();
                    double cWidth = dim.getWidth();
                    double pHeight = pf.getImageableHeight();
                    double pWidth = pf.getImageableWidth();
                    double pXStart = pf.getImageableX();
                    double pYStart = pf.getImageableY();
                    // Taking the smaller ratio keeps the frame's proportions and fits both sides.
                    // Example: a 1000×600 frame on a 700×500 area gives ratios 0.7 and 0.833, so
                    // the scale is 0.7 and the printed image is 700×420.
                    double xRatio = pWidth / cWidth;
                    double yRatio = pHeight / cHeight;
                    java.awt.Graphics2D g2 = (java.awt.Graphics2D) g;
                    // Moving to the imageable origin before scaling keeps the printer's margins
                    // unscaled.
                    g2.translate(pXStart, pYStart);
                    double scale = Math.min(xRatio, yRatio);
                    g2.scale(scale, scale);
                    comp.paint(g2);
                    return java.awt.print.Printable.PAGE_EXISTS;
                }
            });
            // The print dialog comes after the painter is set; cancelling it skips printing, and
            // printer errors are only reported.
            if (pjob.printDialog()) {
                try {
                    pjob.print();
                } catch (java.awt.print.PrinterException ex) {
                    Exceptions.printStackTrace(ex);
                }
            }
        }        
    }    

}
