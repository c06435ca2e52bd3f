package unnamed;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RestrictTo;
import androidx.room.RoomDatabase;
import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.io.File;
import java.util.List;
import java.util.Set;
import java.util.concurrent.Executor;

/**
 * Configuration class for a {@link RoomDatabase}.
 */
public class DatabaseConfiguration {
    /**
     * The factory to use to access the database.
     */
    @NonNull
    public final SupportSQLiteOpenHelper.Factory openHelperFactory;
    /**
     * The context to use while connecting to the database.
     */
    @NonNull
    public final Context context;
    /**
     * The name of the database file or null if it is an in-memory database.
     */
    @Nullable
    public final String name;
    /**
     * Settings object of the database.
     */
    @NonNull
    public final RoomDatabase.MigrationContainer roomSettings;
    /**
     * Collection of available migrations.
     */
    @Nullable
    public final List<Migration> migrationList;
    /**
     * Whether multi-instance invalidation is enabled.
     */
    public final boolean multiInstance;
    /**
     * The journal mode for this database.
     */
    public final RoomDatabase.JournalMode journalMode;
    /**
     * The Executor used to execute asynchronously queries.
     */
    @NonNull
    public final Executor queryExecutor;
    /**
     * The Executor used to execute asynchronously transactions.
     */
    @NonNull
    public final Executor transactionExecutor;
    /**
     * Whether Room should throw an exception for queries run on the main thread.
     */
    public final boolean allowMainThreadQueries;
    /**
     * Whether a migration is required.
     */
    public final boolean requireMigration;
    /**
     * Whether Room should perform destructive migrations on downgrade.
     */
    public final boolean allowDestructiveMigration;
    /**
     * The collection of schema versions from which migrations aren't required.
     */
    private final Set<Integer> migrationNotRequiredFrom;
    /**
     * The assets path to prepackaged database or {@code null} if not used.
     */
    @Nullable
    public final String copyFromAssetPath;
    /**
     * The file of prepackaged database or {@code null} if not used.
     */
    @Nullable
    public final File copyFromFile;

    /**
     * Every argument is stored by reference. A null migrationNotRequiredFrom exempts no version.
     */
    @RestrictTo(RestrictTo.Scope.LIBRARY_GROUP_PREFIX)
    public DatabaseConfiguration(@NonNull Context context, @Nullable String name,
                                 @NonNull SupportSQLiteOpenHelper.Factory openHelperFactory,
                                 @NonNull RoomDatabase.MigrationContainer roomSettings,
                                 @Nullable List<Migration> migrationList,
                                 boolean multiInstance, RoomDatabase.JournalMode journalMode,
                                 @NonNull Executor queryExecutor, @NonNull Executor transactionExecutor,
                                 boolean allowMainThreadQueries, boolean requireMigration,
                                 boolean allowDestructiveMigration,
                                 @Nullable Set<Integer> migrationNotRequiredFrom,
                                 @Nullable String copyFromAssetPath,
                                 @Nullable File copyFromFile
    ) {
        this.openHelperFactory = openHelperFactory;
        this.context = context;
        this.name = name;
        this.roomSettings = roomSettings;
        this.migrationList = migrationList;
        this.multiInstance = multiInstance;
        this.journalMode = journalMode;
        this.queryExecutor = queryExecutor;
        this.transactionExecutor = transactionExecutor;
        this.allowMainThreadQueries = allowMainThreadQueries;
        this.requireMigration = requireMigration;
        this.allowDestructiveMigration = allowDestructiveMigration;
        this.migrationNotRequiredFrom = migrationNotRequiredFrom;
        this.copyFromAssetPath = copyFromAssetPath;
        this.copyFromFile = copyFromFile;
    }

    /**
     * Whether a migration is required from one version to another version or not.
     *
     * @param fromVersion the schema version we are migrating from.
     * @param toVersion   the version schema we are migrating to.
     */
    public boolean isMigrationRequired(int fromVersion, int toVersion) {
        // A downgrade with destructive migration allowed never needs a migration, e.g. 5 to 3
        // returns false. Equal versions are not a downgrade.
        boolean downgrade = fromVersion > toVersion;
        if (downgrade && allowDestructiveMigration) {
            return false;
        }
        // Otherwise a migration is needed only when requireMigration is set and fromVersion is not
        // exempt. E.g. with exempt set {2}, 2 to 4 gives false and 3 to 4 gives true.
        return requireMigration
                && (migrationNotRequiredFrom == null
                || !migrationNotRequiredFrom.contains(fromVersion));
    }
}
