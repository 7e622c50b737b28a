/*
 * Shows one category of fonts in a list with a footer button for getting a font-manager app, and
 * keeps the list current from bus events. initData reads the category argument, builds the
 * download manager and adapter, and calls refreshFonts; the three server categories load through
 * FontListCallback, while the downloaded category is filled at once from FontCenter. Each update
 * clears and refills the one fonts list given to the adapter, then calls notifyDataSetChanged. Bus
 * registration spans onAttach to onDetach.
 */
package com.drarivo.suite.lockscreen.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.squareup.otto.Subscribe;
import com.xinmei365.fontsdk.FontCenter;
import com.xinmei365.fontsdk.bean.Font;
import com.drarivo.sdk.download.providers.ZMDownloadManager;
import com.drarivo.suite.lockscreen.R;
import com.drarivo.suite.lockscreen.adapter.FontListAdapter;
import com.drarivo.suite.lockscreen.bus.BusProvider;
import com.drarivo.suite.lockscreen.bus.event.FontEvent;
import com.drarivo.suite.lockscreen.bus.event.FontResultEvent;

import java.util.ArrayList;
import java.util.List;

public class FontListFragment extends BaseContentFragment {


    public enum FontCategory {
        HOT,
        CLASSIC,
        LOVELY,
        DOWNLOADED
    }


    /**
     * Passed to FontListAdapter in initData; every refresh clears and refills this same instance
     * rather than assigning a new list.
     */
    ArrayList<Font> fonts = new ArrayList<Font>();
    FontListAdapter fontAdapter;
    ZMDownloadManager downloadManager;
    TextView emptyView;
    private ListView listView;

    private FontCategory category;

    /**
     * The category goes under "extra_category", the key initData reads it back from, so the two
     * must stay in step.
     */
    public static FontListFragment newInstance(FontCategory category) {
        FontListFragment fragment = new FontListFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("extra_category", category);
        fragment.setArguments(bundle);
        return fragment;
    }


    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Paired with the unregister in onDetach, so the @Subscribe handlers below only receive
        // events while the fragment is attached.
        BusProvider.getBus().register(this);
    }

    @Override
    public void onDetach() {
        super.onDetach();
        BusProvider.getBus().unregister(this);
    }

    @Subscribe
    public void onFontDownloaded(FontResultEvent fontResultEvent) {
        if(category == FontCategory.DOWNLOADED) {
            refreshFonts();
        } else {
            // The result is taken before fonts.clear() because the current contents are its input;
            // clearing first would pass an empty list.
            List<Font> downloadedFonts = FontCenter.getInstance().getFonts(fonts);
            fonts.clear();
            fonts.addAll(downloadedFonts);
            fontAdapter.notifyDataSetChanged();
        }

    }

    @Subscribe
    public void onFontUsed(FontEvent fontEvent) {
        // Passes the applied font's key to the adapter, then redraws the list.
        fontAdapter.setCurrentFontKey(fontEvent.font.getFontKey());
        fontAdapter.notifyDataSetChanged();
    }

    @Override
    protected void initData() {
        downloadManager = new ZMDownloadManager(getActivity(), getActivity()
                .getContentResolver(), getActivity().getPackageName());
        // Must be read before refreshFonts below, whose switch needs a non-null category.
        category = (FontCategory) getArguments().getSerializable("extra_category");
        fontAdapter = new FontListAdapter(getActivity(), fonts);

        refreshFonts();
    }

    @Override
    protected View createContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View contentView = inflater.inflate(R.layout.setting_description_typeface_fragment, container);

        listView = (ListView) findContentViewById(R.id.list_view);

        // Inflated with a null root so it stays detached until addFooterView attaches it to the
        // list.
        View footerView = inflater.inflate(R.layout.setting_description_typeface_fragment_footer, null);
        Button downloadMoreFontsBtn = (Button) footerView.findViewById(R.id.btn_download_font_manager);
        // The footer is added before setAdapter because older ListView releases reject
        // addFooterView once an adapter is set.
        listView.addFooterView(footerView);

        emptyView = (TextView) findContentViewById(R.id.txt_empty);
        // The loading text shows through the empty view until the adapter has at least one font.
        emptyView.setText(R.string.loading);
        listView.setEmptyView(emptyView);


        listView.setAdapter(fontAdapter);

        downloadMoreFontsBtn.setOnClickListener(new DownloadFontManagerClickListener(this));

        return contentView;
    }

    @Override
    protected void attachContent(View contentView) {
        // The same empty view becomes a retry target through LoadRetryClickListener, which is
        // given this fragment.
        emptyView.setOnClickListener(new LoadRetryClickListener(this));
    }

    final void refreshFonts() {
        // Server categories map to fixed id strings and complete later through the callback, for
        // example HOT requests "153"; only the downloaded case completes here.
        switch (category) {
            case HOT:
                loadCategoryFonts("153");
                break;
            case CLASSIC:
                loadCategoryFonts("151");
                break;
            case LOVELY:
                loadCategoryFonts("152");
                break;
            case DOWNLOADED:
                List<Font> downloadedFonts = FontCenter.getInstance().getDownloadedFonts();
                // A null result becomes an empty list, so the default entry still appears when
                // nothing has been downloaded.
                if(downloadedFonts == null) {
                    downloadedFonts = new ArrayList<Font>();
                }
                // The system font is always listed first
                Font defaultFont = new Font();
                defaultFont.setFontName(getString(R.string.default_font));
                defaultFont.setFontKey("");
                defaultFont.setDownloaded(true);
                downloadedFonts.add(0, defaultFont);
                fonts.clear();
                fonts.addAll(downloadedFonts);
                fontAdapter.notifyDataSetChanged();
                break;
            default:
                break;
        }
    }


    private void loadCategoryFonts(String category) {
        // The parameter shadows the category field; here it is the server id string, not the enum.
        FontCenter.getInstance().getCateFontListFromServer(new FontListCallback(this), category);
    }



    /**
     * Walks indices from the end down to 0, removing each font whose download URL getter returns
     * null or an empty string, since TextUtils.isEmpty accepts both, and returns the same list it
     * was given, changed in place. Example: fonts with URLs a, empty and c leave two.
     */
    List<Font> removeUndownloadable(final List<Font> fonts) {
        for(int i = (fonts.size() - 1); i >= 0; i--) {
            if(TextUtils.isEmpty(fonts.get(i).getDownloadUr())) {
                fonts.remove(fonts.get(i));
            }
        }
        return fonts;
    }
}
