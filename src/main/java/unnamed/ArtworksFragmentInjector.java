package unnamed;

import com.dorratro.coloringbook.sheets.pages.mandala.fragments.ArtworksFragment;

/**
 * Injector interface of ArtworksFragment: its component injects it through this method.
 */
public interface ArtworksFragmentInjector {
  void injectArtworksFragment(ArtworksFragment instance);
}
