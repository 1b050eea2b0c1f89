/*
 * Implements the app's Room database for eight tables: users, social posts, artwork categories,
 * artworks, post comments, the current user, notifications and sliders. createOpenHelper wraps a
 * RoomOpenHelper delegate that creates the tables, drops them on a destructive migration and
 * compares every on-disk table against a fixed description before the database is used.
 * clearAllTables empties every table in one transaction, then checkpoints the write-ahead log and
 * vacuums. Each DAO getter builds its implementation on first call, passing this object to it, and
 * caches it in a volatile field under a lock on this object. The superclass supplies the shared
 * mDatabase and mCallbacks fields that the delegate reads and writes.
 */
package com.dorratro.coloringbook.sheets.pages.mandala.db;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import unnamed.ArtworkCategoryDao;
import unnamed.ArtworkCategoryDaoImpl;
import unnamed.ArtworkDao;
import unnamed.ArtworkDao_Impl;
import androidx.room.migration.AutoMigrationSpec;
import unnamed.CommentDaoImpl;
import unnamed.CurrentUserDao;
import unnamed.CurrentUserDaoImpl;
import androidx.room.util.DBUtil;
import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.migration.Migration;
import unnamed.PostDao;
import unnamed.PostDao2;
import androidx.room.RoomOpenHelper;
import unnamed.SliderDao;
import unnamed.SliderDaoImpl;
import unnamed.SliderDao2;
import unnamed.SliderDao_Impl;
import unnamed.SocialPostDaoImpl;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;
import androidx.room.util.TableInfo;
import unnamed.UserDao;
import unnamed.UserDaoImpl;

/**
 * Supplies the abstract parts of AppDB: the open helper, the invalidation tracker, the migration
 * and converter lists, and one cached DAO per table group; each of the eight volatile fields below
 * is null until its getter runs.
 */
public final class AppDB_Impl extends AppDB {
  /**
   * Null until getUserDao first runs. It is volatile so the unlocked first read in the getter sees
   * a fully built UserDaoImpl when another thread created it.
   */
  public volatile UserDao userDao;

  /**
   * Holds the PostDao built by SocialPostDaoImpl.
   */
  public volatile PostDao postDao;

  /**
   * Holds the PostDao2 built as a CommentDaoImpl by getPostDao2; null until then.
   */
  public volatile PostDao2 commentDao;

  /**
   * Holds the CurrentUserDaoImpl built by getCurrentUserDao; null until the first call.
   */
  public volatile CurrentUserDao currentUserDao;

  /**
   * Holds the ArtworkCategoryDaoImpl built by getArtworkCategoryDao; null until the first call.
   */
  public volatile ArtworkCategoryDao categoryDao;

  /**
   * Holds the SliderDaoImpl built by getSliderDao; null until the first call.
   */
  public volatile SliderDao sliderDao;

  /**
   * Holds the ArtworkDao_Impl built by getArtworkDao; null until the first call.
   */
  public volatile ArtworkDao artworkDao;

  /**
   * Holds the SliderDao2 built as a SliderDao_Impl by getSliderDao2; null until the first call.
   */
  public volatile SliderDao2 notificationDao;

  // Builds the open helper that creates, migrates and validates the schema
  @Override
  public SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // The delegate is given schema version 6. The two strings after the delegate are the identity
    // hashes that RoomOpenHelper checks against room_master_table on open, so the first one must
    // stay equal to the value createAllTables writes. Older files are moved to version 6 through
    // the migrations in the configuration.
    final RoomOpenHelper _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(6) {
      // Creates all tables, indices and the Room master table
      @Override
      public void createAllTables(SupportSQLiteDatabase db) {
        // Every column, type, NOT NULL flag and DEFAULT here must match the TableInfo built in onValidateSchema.
        // Any difference makes validation fail on the next open. IF NOT EXISTS lets this run on a
        // file that already has the table.
        db.execSQL("CREATE TABLE IF NOT EXISTS `app_users` (`id` TEXT NOT NULL, `photo` TEXT NOT NULL, `name` TEXT NOT NULL, `bio` TEXT NOT NULL, `link` TEXT NOT NULL, `location` TEXT NOT NULL, `likes` INTEGER NOT NULL, `views` INTEGER NOT NULL DEFAULT 0, `posts` INTEGER NOT NULL, `followers` INTEGER NOT NULL, `followings` INTEGER NOT NULL, `notification_count` INTEGER NOT NULL, `isFollowing` INTEGER NOT NULL, `isBlocked` INTEGER NOT NULL, `status` INTEGER NOT NULL, `createdAt` TEXT, `last_refreshed_at` TEXT, PRIMARY KEY(`id`))");
        // views carries DEFAULT 0 here and "0" as its default in onValidateSchema; the two must stay identical.
        db.execSQL("CREATE TABLE IF NOT EXISTS `social_posts` (`id` TEXT NOT NULL, `artwork_id` TEXT, `category_id` TEXT, `likes` INTEGER NOT NULL, `views` INTEGER NOT NULL DEFAULT 0, `isLiked` INTEGER NOT NULL, `comments` INTEGER NOT NULL, `title` TEXT NOT NULL, `thumb` TEXT NOT NULL, `created_at` TEXT, `user_id` TEXT NOT NULL, `user_name` TEXT NOT NULL, `user_photo` TEXT NOT NULL, `following` INTEGER NOT NULL, `artwork_url` TEXT, `artwork_path` TEXT, `post_effect` TEXT, `post_filter` TEXT, `post_outline` TEXT, `status` INTEGER NOT NULL, `lastRefresh` TEXT, PRIMARY KEY(`id`))");
        // Index names and columns must equal the TableInfo.Index entries in onValidateSchema, including the ASC
        // order.
        db.execSQL("CREATE INDEX IF NOT EXISTS `index_social_posts_user_id` ON `social_posts` (`user_id`)");
        // artwork_categories has no index, so its expected TableInfo in onValidateSchema is built
        // with an empty index set.
        db.execSQL("CREATE TABLE IF NOT EXISTS `artwork_categories` (`id` TEXT NOT NULL, `title` TEXT NOT NULL, `photo` TEXT NOT NULL, `type` INTEGER NOT NULL, `createdAt` TEXT, `lastRefresh` TEXT, PRIMARY KEY(`id`))");
        // category_id is the only nullable text column here besides the two timestamps, and isPro
        // is stored as INTEGER; both facts are repeated in the artworks column map.
        db.execSQL("CREATE TABLE IF NOT EXISTS `artworks` (`id` TEXT NOT NULL, `svg` TEXT NOT NULL, `thumb` TEXT NOT NULL, `isPro` INTEGER NOT NULL, `category_id` TEXT, `createdAt` TEXT, `lastRefresh` TEXT, PRIMARY KEY(`id`))");
        // Non-unique index on category_id. Its name and column must match the index entry added to
        // the artworks TableInfo, or validation fails.
        db.execSQL("CREATE INDEX IF NOT EXISTS `index_artworks_category_id` ON `artworks` (`category_id`)");
        // None of the comment_user_ columns has NOT NULL, which matches their false notNull flags
        // in onValidateSchema. comment_user_views still keeps DEFAULT 0 and must keep the same
        // default there.
        db.execSQL("CREATE TABLE IF NOT EXISTS `post_comments` (`id` TEXT NOT NULL, `post_id` TEXT NOT NULL, `content` TEXT NOT NULL, `create_at` TEXT, `user_id` TEXT NOT NULL, `lastRefresh` TEXT, `syncState` INTEGER NOT NULL, `comment_user_id` TEXT, `comment_user_photo` TEXT, `comment_user_name` TEXT, `comment_user_bio` TEXT, `comment_user_link` TEXT, `comment_user_location` TEXT, `comment_user_likes` INTEGER, `comment_user_views` INTEGER DEFAULT 0, `comment_user_posts` INTEGER, `comment_user_followers` INTEGER, `comment_user_followings` INTEGER, `comment_user_notification_count` INTEGER, `comment_user_isFollowing` INTEGER, `comment_user_isBlocked` INTEGER, `comment_user_status` INTEGER, `comment_user_createdAt` TEXT, `comment_user_last_refreshed_at` TEXT, PRIMARY KEY(`id`))");
        // Non-unique index on post_id. It is the only index on post_comments, matching the single
        // entry in that table's index set.
        db.execSQL("CREATE INDEX IF NOT EXISTS `index_post_comments_post_id` ON `post_comments` (`post_id`)");
        // app_current_user repeats most app_users columns but adds token, isFacebook, isGoogle,
        // coins and created_date and lacks notification_count, isFollowing, isBlocked and status.
        // Its column map is checked separately.
        db.execSQL("CREATE TABLE IF NOT EXISTS `app_current_user` (`id` TEXT NOT NULL, `photo` TEXT NOT NULL, `name` TEXT NOT NULL, `bio` TEXT NOT NULL, `link` TEXT NOT NULL, `location` TEXT NOT NULL, `likes` INTEGER NOT NULL, `views` INTEGER NOT NULL DEFAULT 0, `posts` INTEGER NOT NULL, `followers` INTEGER NOT NULL, `followings` INTEGER NOT NULL, `token` TEXT, `isFacebook` INTEGER NOT NULL, `isGoogle` INTEGER NOT NULL, `coins` INTEGER NOT NULL, `created_date` TEXT, `last_refreshed_at` TEXT, PRIMARY KEY(`id`))");
        // Only id, title and type are NOT NULL in app_notifications; image, postId, userId and the
        // timestamps may be null.
        db.execSQL("CREATE TABLE IF NOT EXISTS `app_notifications` (`id` TEXT NOT NULL, `title` TEXT NOT NULL, `image` TEXT, `type` INTEGER NOT NULL, `postId` TEXT, `userId` TEXT, `created_at` TEXT, `read_at` TEXT, `lastRefresh` TEXT, PRIMARY KEY(`id`))");
        // sliders has four required columns, and only lastRefresh may be null.
        db.execSQL("CREATE TABLE IF NOT EXISTS `sliders` (`id` TEXT NOT NULL, `banner` TEXT NOT NULL, `type` INTEGER NOT NULL, `url` TEXT NOT NULL, `lastRefresh` TEXT, PRIMARY KEY(`id`))");
        // Room keeps its identity hash in this table, which is outside the eight entity tables and
        // is not dropped, cleared or tracked by this class.
        db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // INSERT OR REPLACE on the fixed primary key 42 leaves exactly one row however often this
        // runs. The hash must equal the first hash passed to RoomOpenHelper.
        db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '4ca073ed6a7db8e5b6b0b779bb40420d')");
      }

      // Drops all tables and notifies the registered callbacks
      @Override
      public void dropAllTables(SupportSQLiteDatabase db) {
        // IF EXISTS lets the drop succeed on a file that is missing some tables. No table declares
        // a foreign key, so the drop order does not matter.
        db.execSQL("DROP TABLE IF EXISTS `app_users`");
        db.execSQL("DROP TABLE IF EXISTS `social_posts`");
        db.execSQL("DROP TABLE IF EXISTS `artwork_categories`");
        db.execSQL("DROP TABLE IF EXISTS `artworks`");
        db.execSQL("DROP TABLE IF EXISTS `post_comments`");
        db.execSQL("DROP TABLE IF EXISTS `app_current_user`");
        db.execSQL("DROP TABLE IF EXISTS `app_notifications`");
        db.execSQL("DROP TABLE IF EXISTS `sliders`");
        // With mCallbacks null, no callbacks run and the tables are still dropped.
        if (AppDB_Impl.this.mCallbacks != null) {
          // The size is read once before looping, and callbacks are fetched by index in
          // registration order.
          for (int _i = 0, _size = AppDB_Impl.this.mCallbacks.size(); _i < _size; _i++) {
            // Each callback gets onDestructiveMigration after all eight tables are gone;
            // RoomOpenHelper then recreates them through createAllTables.
            AppDB_Impl.this.mCallbacks.get(_i).onDestructiveMigration(db);
          }
        }
      }

      // Notifies the registered callbacks that the database was created
      @Override
      public void onCreate(SupportSQLiteDatabase db) {
        // Runs only after a fresh create. Callbacks get onCreate on the same db instance.
        if (AppDB_Impl.this.mCallbacks != null) {
          for (int _i = 0, _size = AppDB_Impl.this.mCallbacks.size(); _i < _size; _i++) {
            // Callbacks run in registration order with the database that createAllTables has just
            // filled.
            AppDB_Impl.this.mCallbacks.get(_i).onCreate(db);
          }
        }
      }

      // Stores the opened database, sets up invalidation tracking and notifies the callbacks
      @Override
      public void onOpen(SupportSQLiteDatabase db) {
        // The field is set before internalInitInvalidationTracker and the callbacks run, so anything reading mDatabase during those
        // calls finds this database.
        AppDB_Impl.this.mDatabase = db;
        // Installs invalidation tracking on this connection for the eight tables listed in
        // createInvalidationTracker, before any callback's onOpen can run a query.
        AppDB_Impl.this.internalInitInvalidationTracker(db);
        if (AppDB_Impl.this.mCallbacks != null) {
          for (int _i = 0, _size = AppDB_Impl.this.mCallbacks.size(); _i < _size; _i++) {
            // Callbacks get onOpen only after mDatabase and invalidation tracking are in place.
            AppDB_Impl.this.mCallbacks.get(_i).onOpen(db);
          }
        }
      }

      // Runs before a migration
      @Override
      public void onPreMigrate(SupportSQLiteDatabase db) {
        // Removes FTS sync triggers from the file before any migration statements run.
        DBUtil.dropFtsSyncTriggers(db);
      }

      // Runs after a migration
      @Override
      public void onPostMigrate(SupportSQLiteDatabase db) {
      }

      // Checks every table against the schema the entities expect
      @Override
      public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase db) {
        // Column arguments are name, SQL type, notNull, position in the primary key (1 for id, 0
        // for every other column), default value and origin. The map's initial capacity equals the
        // table's 17 columns.
        final HashMap<String, TableInfo.Column> _columnsAppUsers = new HashMap<String, TableInfo.Column>(17);
        _columnsAppUsers.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAppUsers.put("photo", new TableInfo.Column("photo", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAppUsers.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAppUsers.put("bio", new TableInfo.Column("bio", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAppUsers.put("link", new TableInfo.Column("link", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAppUsers.put("location", new TableInfo.Column("location", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAppUsers.put("likes", new TableInfo.Column("likes", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAppUsers.put("views", new TableInfo.Column("views", "INTEGER", true, 0, "0", TableInfo.CREATED_FROM_ENTITY));
        _columnsAppUsers.put("posts", new TableInfo.Column("posts", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAppUsers.put("followers", new TableInfo.Column("followers", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAppUsers.put("followings", new TableInfo.Column("followings", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAppUsers.put("notification_count", new TableInfo.Column("notification_count", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAppUsers.put("isFollowing", new TableInfo.Column("isFollowing", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAppUsers.put("isBlocked", new TableInfo.Column("isBlocked", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAppUsers.put("status", new TableInfo.Column("status", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // createdAt and last_refreshed_at are the only nullable app_users columns, matching the
        // two columns without NOT NULL in the CREATE statement.
        _columnsAppUsers.put("createdAt", new TableInfo.Column("createdAt", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAppUsers.put("last_refreshed_at", new TableInfo.Column("last_refreshed_at", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // No table here declares a foreign key, so every foreign key set is empty and an on-disk
        // foreign key would make the compare fail.
        final HashSet<TableInfo.ForeignKey> _foreignKeysAppUsers = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesAppUsers = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoAppUsers = new TableInfo("app_users", _columnsAppUsers, _foreignKeysAppUsers, _indicesAppUsers);
        // Reads the live table's columns, foreign keys and indices. If the table is missing, the
        // result has no columns and cannot equal the expected info.
        final TableInfo _existingAppUsers = TableInfo.read(db, "app_users");
        // The first mismatch returns at once, so later tables go unchecked and the message names
        // one table only.
        if (!_infoAppUsers.equals(_existingAppUsers)) {
          // RoomOpenHelper raises an error carrying this text when the result is false; the text
          // names the table, its entity class, and both the expected and the found layout.
          return new RoomOpenHelper.ValidationResult(false, "app_users(com.dorratro.coloringbook.sheets.pages.mandala.db.entity.User).\n"
                  + " Expected:\n" + _infoAppUsers + "\n"
                  + " Found:\n" + _existingAppUsers);
        }
        // Capacity 21 matches the number of social_posts columns.
        final HashMap<String, TableInfo.Column> _columnsSocialPosts = new HashMap<String, TableInfo.Column>(21);
        _columnsSocialPosts.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSocialPosts.put("artwork_id", new TableInfo.Column("artwork_id", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSocialPosts.put("category_id", new TableInfo.Column("category_id", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSocialPosts.put("likes", new TableInfo.Column("likes", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSocialPosts.put("views", new TableInfo.Column("views", "INTEGER", true, 0, "0", TableInfo.CREATED_FROM_ENTITY));
        _columnsSocialPosts.put("isLiked", new TableInfo.Column("isLiked", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSocialPosts.put("comments", new TableInfo.Column("comments", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSocialPosts.put("title", new TableInfo.Column("title", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSocialPosts.put("thumb", new TableInfo.Column("thumb", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSocialPosts.put("created_at", new TableInfo.Column("created_at", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSocialPosts.put("user_id", new TableInfo.Column("user_id", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSocialPosts.put("user_name", new TableInfo.Column("user_name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSocialPosts.put("user_photo", new TableInfo.Column("user_photo", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSocialPosts.put("following", new TableInfo.Column("following", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSocialPosts.put("artwork_url", new TableInfo.Column("artwork_url", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSocialPosts.put("artwork_path", new TableInfo.Column("artwork_path", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSocialPosts.put("post_effect", new TableInfo.Column("post_effect", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSocialPosts.put("post_filter", new TableInfo.Column("post_filter", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSocialPosts.put("post_outline", new TableInfo.Column("post_outline", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSocialPosts.put("status", new TableInfo.Column("status", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSocialPosts.put("lastRefresh", new TableInfo.Column("lastRefresh", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysSocialPosts = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesSocialPosts = new HashSet<TableInfo.Index>(1);
        // Index arguments are name, unique (false here), column list and sort order per column.
        // Each list has one entry, so the sizes line up.
        _indicesSocialPosts.add(new TableInfo.Index("index_social_posts_user_id", false, Arrays.asList("user_id"), Arrays.asList("ASC")));
        final TableInfo _infoSocialPosts = new TableInfo("social_posts", _columnsSocialPosts, _foreignKeysSocialPosts, _indicesSocialPosts);
        final TableInfo _existingSocialPosts = TableInfo.read(db, "social_posts");
        if (!_infoSocialPosts.equals(_existingSocialPosts)) {
          return new RoomOpenHelper.ValidationResult(false, "social_posts(com.dorratro.coloringbook.sheets.pages.mandala.db.entity.Post).\n"
                  + " Expected:\n" + _infoSocialPosts + "\n"
                  + " Found:\n" + _existingSocialPosts);
        }
        // artwork_categories has six columns: id is the key, title, photo and type are required,
        // and the two timestamps may be null.
        final HashMap<String, TableInfo.Column> _columnsArtworkCategories = new HashMap<String, TableInfo.Column>(6);
        _columnsArtworkCategories.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsArtworkCategories.put("title", new TableInfo.Column("title", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsArtworkCategories.put("photo", new TableInfo.Column("photo", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsArtworkCategories.put("type", new TableInfo.Column("type", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsArtworkCategories.put("createdAt", new TableInfo.Column("createdAt", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsArtworkCategories.put("lastRefresh", new TableInfo.Column("lastRefresh", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysArtworkCategories = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesArtworkCategories = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoArtworkCategories = new TableInfo("artwork_categories", _columnsArtworkCategories, _foreignKeysArtworkCategories, _indicesArtworkCategories);
        final TableInfo _existingArtworkCategories = TableInfo.read(db, "artwork_categories");
        if (!_infoArtworkCategories.equals(_existingArtworkCategories)) {
          return new RoomOpenHelper.ValidationResult(false, "artwork_categories(com.dorratro.coloringbook.sheets.pages.mandala.db.entity.Category).\n"
                  + " Expected:\n" + _infoArtworkCategories + "\n"
                  + " Found:\n" + _existingArtworkCategories);
        }
        // Seven artworks columns; category_id is nullable and also indexed below.
        final HashMap<String, TableInfo.Column> _columnsArtworks = new HashMap<String, TableInfo.Column>(7);
        _columnsArtworks.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsArtworks.put("svg", new TableInfo.Column("svg", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsArtworks.put("thumb", new TableInfo.Column("thumb", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsArtworks.put("isPro", new TableInfo.Column("isPro", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsArtworks.put("category_id", new TableInfo.Column("category_id", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsArtworks.put("createdAt", new TableInfo.Column("createdAt", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsArtworks.put("lastRefresh", new TableInfo.Column("lastRefresh", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysArtworks = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesArtworks = new HashSet<TableInfo.Index>(1);
        // This entry must match the CREATE INDEX for index_artworks_category_id, with the same
        // name, column, non-unique flag and ASC order.
        _indicesArtworks.add(new TableInfo.Index("index_artworks_category_id", false, Arrays.asList("category_id"), Arrays.asList("ASC")));
        final TableInfo _infoArtworks = new TableInfo("artworks", _columnsArtworks, _foreignKeysArtworks, _indicesArtworks);
        final TableInfo _existingArtworks = TableInfo.read(db, "artworks");
        if (!_infoArtworks.equals(_existingArtworks)) {
          return new RoomOpenHelper.ValidationResult(false, "artworks(com.dorratro.coloringbook.sheets.pages.mandala.db.entity.Artwork).\n"
                  + " Expected:\n" + _infoArtworks + "\n"
                  + " Found:\n" + _existingArtworks);
        }
        // Capacity 24 covers the seven own columns of post_comments plus seventeen comment_user_
        // columns.
        final HashMap<String, TableInfo.Column> _columnsPostComments = new HashMap<String, TableInfo.Column>(24);
        _columnsPostComments.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPostComments.put("post_id", new TableInfo.Column("post_id", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPostComments.put("content", new TableInfo.Column("content", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPostComments.put("create_at", new TableInfo.Column("create_at", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPostComments.put("user_id", new TableInfo.Column("user_id", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPostComments.put("lastRefresh", new TableInfo.Column("lastRefresh", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // syncState is the only required INTEGER in post_comments; every comment_user_ integer is
        // nullable.
        _columnsPostComments.put("syncState", new TableInfo.Column("syncState", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPostComments.put("comment_user_id", new TableInfo.Column("comment_user_id", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPostComments.put("comment_user_photo", new TableInfo.Column("comment_user_photo", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPostComments.put("comment_user_name", new TableInfo.Column("comment_user_name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPostComments.put("comment_user_bio", new TableInfo.Column("comment_user_bio", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPostComments.put("comment_user_link", new TableInfo.Column("comment_user_link", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPostComments.put("comment_user_location", new TableInfo.Column("comment_user_location", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPostComments.put("comment_user_likes", new TableInfo.Column("comment_user_likes", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // This is the one nullable column in the schema that carries a default. Both the false
        // notNull flag and the "0" default must agree with DEFAULT 0 in the CREATE statement.
        _columnsPostComments.put("comment_user_views", new TableInfo.Column("comment_user_views", "INTEGER", false, 0, "0", TableInfo.CREATED_FROM_ENTITY));
        _columnsPostComments.put("comment_user_posts", new TableInfo.Column("comment_user_posts", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPostComments.put("comment_user_followers", new TableInfo.Column("comment_user_followers", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPostComments.put("comment_user_followings", new TableInfo.Column("comment_user_followings", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPostComments.put("comment_user_notification_count", new TableInfo.Column("comment_user_notification_count", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPostComments.put("comment_user_isFollowing", new TableInfo.Column("comment_user_isFollowing", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPostComments.put("comment_user_isBlocked", new TableInfo.Column("comment_user_isBlocked", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPostComments.put("comment_user_status", new TableInfo.Column("comment_user_status", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPostComments.put("comment_user_createdAt", new TableInfo.Column("comment_user_createdAt", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPostComments.put("comment_user_last_refreshed_at", new TableInfo.Column("comment_user_last_refreshed_at", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysPostComments = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesPostComments = new HashSet<TableInfo.Index>(1);
        // This entry must match the index_post_comments_post_id statement in createAllTables, with
        // the same name, column and order.
        _indicesPostComments.add(new TableInfo.Index("index_post_comments_post_id", false, Arrays.asList("post_id"), Arrays.asList("ASC")));
        final TableInfo _infoPostComments = new TableInfo("post_comments", _columnsPostComments, _foreignKeysPostComments, _indicesPostComments);
        final TableInfo _existingPostComments = TableInfo.read(db, "post_comments");
        if (!_infoPostComments.equals(_existingPostComments)) {
          return new RoomOpenHelper.ValidationResult(false, "post_comments(com.dorratro.coloringbook.sheets.pages.mandala.db.entity.Comment).\n"
                  + " Expected:\n" + _infoPostComments + "\n"
                  + " Found:\n" + _existingPostComments);
        }
        // app_current_user has 17 columns, the same count as app_users, though the column sets
        // differ.
        final HashMap<String, TableInfo.Column> _columnsAppCurrentUser = new HashMap<String, TableInfo.Column>(17);
        _columnsAppCurrentUser.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAppCurrentUser.put("photo", new TableInfo.Column("photo", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAppCurrentUser.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAppCurrentUser.put("bio", new TableInfo.Column("bio", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAppCurrentUser.put("link", new TableInfo.Column("link", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAppCurrentUser.put("location", new TableInfo.Column("location", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAppCurrentUser.put("likes", new TableInfo.Column("likes", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAppCurrentUser.put("views", new TableInfo.Column("views", "INTEGER", true, 0, "0", TableInfo.CREATED_FROM_ENTITY));
        _columnsAppCurrentUser.put("posts", new TableInfo.Column("posts", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAppCurrentUser.put("followers", new TableInfo.Column("followers", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAppCurrentUser.put("followings", new TableInfo.Column("followings", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // token is nullable, while isFacebook, isGoogle and coins are required integers.
        _columnsAppCurrentUser.put("token", new TableInfo.Column("token", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAppCurrentUser.put("isFacebook", new TableInfo.Column("isFacebook", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAppCurrentUser.put("isGoogle", new TableInfo.Column("isGoogle", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAppCurrentUser.put("coins", new TableInfo.Column("coins", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAppCurrentUser.put("created_date", new TableInfo.Column("created_date", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAppCurrentUser.put("last_refreshed_at", new TableInfo.Column("last_refreshed_at", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysAppCurrentUser = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesAppCurrentUser = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoAppCurrentUser = new TableInfo("app_current_user", _columnsAppCurrentUser, _foreignKeysAppCurrentUser, _indicesAppCurrentUser);
        final TableInfo _existingAppCurrentUser = TableInfo.read(db, "app_current_user");
        if (!_infoAppCurrentUser.equals(_existingAppCurrentUser)) {
          return new RoomOpenHelper.ValidationResult(false, "app_current_user(com.dorratro.coloringbook.sheets.pages.mandala.db.entity.CurrentUser).\n"
                  + " Expected:\n" + _infoAppCurrentUser + "\n"
                  + " Found:\n" + _existingAppCurrentUser);
        }
        // Nine notification columns; only id, title and type are required.
        final HashMap<String, TableInfo.Column> _columnsAppNotifications = new HashMap<String, TableInfo.Column>(9);
        _columnsAppNotifications.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAppNotifications.put("title", new TableInfo.Column("title", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAppNotifications.put("image", new TableInfo.Column("image", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAppNotifications.put("type", new TableInfo.Column("type", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAppNotifications.put("postId", new TableInfo.Column("postId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAppNotifications.put("userId", new TableInfo.Column("userId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAppNotifications.put("created_at", new TableInfo.Column("created_at", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAppNotifications.put("read_at", new TableInfo.Column("read_at", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAppNotifications.put("lastRefresh", new TableInfo.Column("lastRefresh", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysAppNotifications = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesAppNotifications = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoAppNotifications = new TableInfo("app_notifications", _columnsAppNotifications, _foreignKeysAppNotifications, _indicesAppNotifications);
        final TableInfo _existingAppNotifications = TableInfo.read(db, "app_notifications");
        if (!_infoAppNotifications.equals(_existingAppNotifications)) {
          return new RoomOpenHelper.ValidationResult(false, "app_notifications(com.dorratro.coloringbook.sheets.pages.mandala.db.entity.Notification).\n"
                  + " Expected:\n" + _infoAppNotifications + "\n"
                  + " Found:\n" + _existingAppNotifications);
        }
        // sliders is the last table checked, so a mismatch here is reported only after the other
        // seven tables have matched.
        final HashMap<String, TableInfo.Column> _columnsSliders = new HashMap<String, TableInfo.Column>(5);
        _columnsSliders.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSliders.put("banner", new TableInfo.Column("banner", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSliders.put("type", new TableInfo.Column("type", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSliders.put("url", new TableInfo.Column("url", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSliders.put("lastRefresh", new TableInfo.Column("lastRefresh", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysSliders = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesSliders = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoSliders = new TableInfo("sliders", _columnsSliders, _foreignKeysSliders, _indicesSliders);
        final TableInfo _existingSliders = TableInfo.read(db, "sliders");
        if (!_infoSliders.equals(_existingSliders)) {
          return new RoomOpenHelper.ValidationResult(false, "sliders(com.dorratro.coloringbook.sheets.pages.mandala.db.entity.Slider).\n"
                  + " Expected:\n" + _infoSliders + "\n"
                  + " Found:\n" + _existingSliders);
        }
        // Reached only when all eight tables matched their expected layout; a true result carries
        // no message.
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "4ca073ed6a7db8e5b6b0b779bb40420d", "8d11c75750fe2089bd16bcf4cd5eadbd");
    // The file name comes from the Room configuration, and the callback routes SQLite's create,
    // upgrade and open events through _openCallback.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openCallback)
        .build();
    // The factory in the configuration chooses the SQLite implementation. Creating the helper
    // opens nothing; the file is opened, and the schema created or validated, on the first call
    // for a database.
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  /**
   * Deletes every row of all eight tables as one unit, then compacts the file; room_master_table
   * is left as is.
   */
  @Override
  public void clearAllTables() {
    // Refuses to run on the main thread, so the deletes and VACUUM below never block it.
    super.assertNotMainThread();
    // Getting the writable database may open the file first, which runs creation, migration and
    // schema validation before any delete.
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // The transaction is started through the database class rather than on _db directly.
      super.beginTransaction();
      _db.execSQL("DELETE FROM `app_users`");
      _db.execSQL("DELETE FROM `social_posts`");
      _db.execSQL("DELETE FROM `artwork_categories`");
      _db.execSQL("DELETE FROM `artworks`");
      _db.execSQL("DELETE FROM `post_comments`");
      _db.execSQL("DELETE FROM `app_current_user`");
      _db.execSQL("DELETE FROM `app_notifications`");
      _db.execSQL("DELETE FROM `sliders`");
      // Marked successful only after all eight deletes. If any delete throws, endTransaction in
      // the finally block rolls all of them back.
      super.setTransactionSuccessful();
    } finally {
      // Always ends the transaction, committing on success and rolling back otherwise, before the
      // checkpoint and VACUUM run.
      super.endTransaction();
      // A full checkpoint copies the write-ahead log into the main file. The returned cursor is
      // closed at once because only the side effect is wanted.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // VACUUM cannot run inside a transaction, so when a caller's outer transaction is still open
      // the file is left uncompacted.
      if (!_db.inTransaction()) {
        // Rebuilds the database file, giving back the space freed by the deletes.
        _db.execSQL("VACUUM");
      }
    }
  }

  // Creates the invalidation tracker for all tables
  @Override
  public InvalidationTracker createInvalidationTracker() {
    // Both maps are empty: no table has an FTS shadow table and no view depends on a table, so
    // only the named tables are observed.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    // These eight names must match the tables built in createAllTables. A table left out here
    // would change without notifying observers.
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "app_users","social_posts","artwork_categories","artworks","post_comments","app_current_user","app_notifications","sliders");
  }

  /**
   * No automatic migrations are declared, so moving to version 6 relies only on the migrations in
   * the Room configuration or on a destructive rebuild.
   */
  @Override
  public List<Migration> getAutoMigrations(
      Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecsMap) {
    // An empty list, whatever spec map is passed in.
    return Arrays.asList();
  }

  // No auto-migration specs are required
  @Override
  public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    // Returns a new empty set on every call, so callers cannot change shared state through it.
    final HashSet<Class<? extends AutoMigrationSpec>> _autoMigrationSpecsSet = new HashSet<Class<? extends AutoMigrationSpec>>();
    return _autoMigrationSpecsSet;
  }

  // Type converters required by each DAO
  @Override
  public Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    // Keyed by DAO interface, with each value taken from the matching implementation's static
    // method. ArtworkCategoryDao is the one entry that uses getDependencies instead of
    // getRequiredConverters.
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    _typeConvertersMap.put(UserDao.class, UserDaoImpl.getRequiredConverters());
    _typeConvertersMap.put(PostDao.class, SocialPostDaoImpl.getRequiredConverters());
    _typeConvertersMap.put(PostDao2.class, CommentDaoImpl.getRequiredConverters());
    _typeConvertersMap.put(CurrentUserDao.class, CurrentUserDaoImpl.getRequiredConverters());
    _typeConvertersMap.put(ArtworkCategoryDao.class, ArtworkCategoryDaoImpl.getDependencies());
    _typeConvertersMap.put(SliderDao.class, SliderDaoImpl.getRequiredConverters());
    _typeConvertersMap.put(ArtworkDao.class, ArtworkDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(SliderDao2.class, SliderDao_Impl.getRequiredConverters());
    return _typeConvertersMap;
  }

  /**
   * Double-checked creation. Once userDao is set, calls return it without locking. If two threads
   * both see null, the first to take the lock builds a UserDaoImpl, and the second then finds it
   * set and returns the same instance.
   */
  @Override
  public UserDao getUserDao() {
    if (userDao != null) {
      return userDao;
    } else {
      // Every DAO getter locks on this object, so first calls to different getters wait for each
      // other briefly, but only until their fields are set.
      synchronized(this) {
        // The second null check under the lock stops a thread that waited from building a second
        // instance.
        if(userDao == null) {
          // This object is passed in so the DAO runs its queries through this database.
          userDao = new UserDaoImpl(this);
        }
        return userDao;
      }
    }
  }

  /**
   * Same double-checked pattern. Stores a SocialPostDaoImpl in postDao.
   */
  @Override
  public PostDao getPostDao() {
    if (postDao != null) {
      return postDao;
    } else {
      synchronized(this) {
        // Rechecked under the lock so at most one SocialPostDaoImpl is ever stored.
        if(postDao == null) {
          postDao = new SocialPostDaoImpl(this);
        }
        return postDao;
      }
    }
  }

  /**
   * Same pattern. Stores a CommentDaoImpl in commentDao.
   */
  @Override
  public PostDao2 getPostDao2() {
    if (commentDao != null) {
      return commentDao;
    } else {
      synchronized(this) {
        // Rechecked under the lock; postDao and commentDao are separate fields, so this getter
        // never returns the SocialPostDaoImpl.
        if(commentDao == null) {
          commentDao = new CommentDaoImpl(this);
        }
        return commentDao;
      }
    }
  }

  /**
   * Same pattern. Stores a CurrentUserDaoImpl in currentUserDao.
   */
  @Override
  public CurrentUserDao getCurrentUserDao() {
    if (currentUserDao != null) {
      return currentUserDao;
    } else {
      synchronized(this) {
        // Rechecked under the lock so every caller shares one CurrentUserDaoImpl.
        if(currentUserDao == null) {
          currentUserDao = new CurrentUserDaoImpl(this);
        }
        return currentUserDao;
      }
    }
  }

  /**
   * Same double-checked pattern. Stores an ArtworkCategoryDaoImpl in categoryDao, built once and
   * shared by every later caller.
   */
  @Override
  public ArtworkCategoryDao getArtworkCategoryDao() {
    if (categoryDao != null) {
      return categoryDao;
    } else {
      synchronized(this) {
        // Rechecked under the lock so two first callers cannot each build a category DAO.
        if(categoryDao == null) {
          categoryDao = new ArtworkCategoryDaoImpl(this);
        }
        return categoryDao;
      }
    }
  }

  /**
   * Same pattern. Stores a SliderDaoImpl in sliderDao.
   */
  @Override
  public SliderDao getSliderDao() {
    if (sliderDao != null) {
      return sliderDao;
    } else {
      synchronized(this) {
        // Rechecked under the lock; the result is stored in sliderDao, which is separate from
        // notificationDao.
        if(sliderDao == null) {
          sliderDao = new SliderDaoImpl(this);
        }
        return sliderDao;
      }
    }
  }

  /**
   * Same pattern. Stores an ArtworkDao_Impl in artworkDao.
   */
  @Override
  public ArtworkDao getArtworkDao() {
    if (artworkDao != null) {
      return artworkDao;
    } else {
      synchronized(this) {
        // Rechecked under the lock so at most one ArtworkDao_Impl exists per database object.
        if(artworkDao == null) {
          artworkDao = new ArtworkDao_Impl(this);
        }
        return artworkDao;
      }
    }
  }

  /**
   * Same pattern. Stores a SliderDao_Impl in notificationDao.
   */
  @Override
  public SliderDao2 getSliderDao2() {
    if (notificationDao != null) {
      return notificationDao;
    } else {
      synchronized(this) {
        // Rechecked under the lock. This field holds a SliderDao_Impl, which differs from the
        // SliderDaoImpl kept in sliderDao.
        if(notificationDao == null) {
          notificationDao = new SliderDao_Impl(this);
        }
        return notificationDao;
      }
    }
  }
}
