/*
 * Stand-in for UpdateAppUtils' update config (not served), under the names its caller uses:
 * p(force) makes the update compulsory, o(checkWifi) is kept for the caller and not used here.
 */
package f;

public class b_2 {
    public boolean force;
    public boolean checkWifi;

    public b_2 p(boolean force) {
        this.force = force;
        return this;
    }

    public b_2 o(boolean checkWifi) {
        this.checkWifi = checkWifi;
        return this;
    }
}
