/*
 * Carries one claim's seven values as a serializable bean, with a getter and setter per field.
 * Java serialization moves it between the client and the fleet server, and BeanNode reflection
 * turns the getter and setter pairs into node properties. Every field is a boxed or reference
 * type, so any of them may be null.
 */
package demo;

import java.io.Serializable;
import java.util.Date;

/** A claim as the fleet server sends it; the Activity Log shows one per outline row. */
public class Claims implements Serializable {

    /**
     * Sender and receiver must agree on this value, or deserializing a claim fails; change it only
     * when both ends change.
     */
    private static final long serialVersionUID = 1L;

    private Integer number;
    private Integer users;
    private String usersgroup;
    private Integer periods;
    private String description;
    private String policynumber;
    /**
     * The getter and setter pass the same Date object through, so a caller that mutates the
     * returned date also changes this claim.
     */
    private Date dateVal;

    public Integer getNumber() {
        return number;
    }

    public void setNumber(Integer number) {
        this.number = number;
    }

    public Integer getUsers() {
        return users;
    }

    public void setUsers(Integer users) {
        this.users = users;
    }

    public String getUsersgroup() {
        return usersgroup;
    }

    public void setUsersgroup(String usersgroup) {
        this.usersgroup = usersgroup;
    }

    public Integer getPeriods() {
        return periods;
    }

    public void setPeriods(Integer periods) {
        this.periods = periods;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getPolicynumber() {
        return policynumber;
    }

    public void setPolicynumber(String policynumber) {
        this.policynumber = policynumber;
    }

    public Date getDateVal() {
        return dateVal;
    }

    public void setDateVal(Date dateVal) {
        this.dateVal = dateVal;
    }
}
