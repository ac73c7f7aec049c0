package de.valvator.android.data.database;

import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.concurrent.Callable;

import kotlin.Unit;

/**
 * Callable that clears customField through the shared delete statement of the given dao.
 */
class CustomFieldDao_Impl$4 implements Callable<Unit> {
    CustomFieldDao_Impl dao;

    @Override
    public Unit call() {
        SupportSQLiteStatement statement = CustomFieldDao_Impl.getDeleteStatement(this.dao).b();
        try {
            CustomFieldDao_Impl.getDatabase(this.dao).e();
            try {
                statement.O();
                CustomFieldDao_Impl.getDatabase(this.dao).E();
                return Unit.INSTANCE;
            } finally {
                CustomFieldDao_Impl.getDatabase(this.dao).i();
            }
        } finally {
            // This outer finally hands the statement from b() back to deleteStatement even when
            // the transaction calls or the delete throw.
            CustomFieldDao_Impl.getDeleteStatement(this.dao).release(statement);
        }
    }
}
