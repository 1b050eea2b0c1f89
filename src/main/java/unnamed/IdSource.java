package unnamed;

/**
 * The common type of the static providers the dependency graph calls (OkHttpClientModule,
 * ServiceFactory, the repository and DAO providers). Each has only static methods.
 */
public interface IdSource {
}
