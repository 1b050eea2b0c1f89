/*
 * Gathers the injector, callback and listener interfaces of many fragments, plus Hilt's view-model
 * entry point, into one member-less abstract type so that a single fragment-scoped component can
 * implement all of them.
 */
package unnamed;

public abstract class AbstractCompositeBase implements AboutFragmentInjector, ArtworksFragmentInjector, BrowserFragmentListener, BrushesFragmentInjector, CategoryListCallback, ColoringFragmentInjector, InitFragmentCallback, LibraryFragmentListener, MainFragmentInjector, MyWorksFragmentInjector, OptionsListener, PagesFragmentInjector, PaletteFragmentInjector, PreviewFragmentInjector, ProfileFragmentInjector, SettingsFragmentInjector, ShareFragmentInjector, SplashFragmentInjector, TutorialFragmentInjector, FragmentScopedComponent, HiltViewModelFactories.EntryPoint, ComponentMarker {
}
