/*
 * Exception for DAO errors, typed as Android's SQLException so that code catching that type also
 * catches these.
 */
package orm.dao;

import android.database.SQLException;
import android.util.Log;

public class DaoException extends SQLException {

    public DaoException(String detailMessage) {
        super(detailMessage);
    }

    public DaoException(String detail, Throwable throwable) {
        super(detail);
        try {
            // initCause throws if a cause is already set, so the failure is only logged and
            // construction always completes.
            initCause(throwable);
        } catch (Throwable t) {
            Log.e("greenDAO", "Could not set initial cause", t);
            Log.e("greenDAO", "Initial cause is:", throwable);
        }
    }
}
