/*
 * Shows a list of FAQ videos from a web service, narrowed by application, module, sub-module and
 * language filters picked in dialogs, and by a live text search. Requests go out through
 * WebRequestProcessor, and the replies arrive on the @Subscribe handlers. These handlers fill two
 * kinds of list: the full id-and-name result models, and name lists with duplicates removed that
 * feed the dialogs. Each dialog pick stores the matching id in a selection field and clears any
 * lower-level choices that depend on it. Apply or Reset then sends the stored ids with a new video
 * request.
 */
package com.torvirel.bigboss.views.fragments;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.SearchView;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.google.android.material.textfield.TextInputEditText;
import com.torvirel.bigboss.R;
import com.torvirel.bigboss.databinding.FragmentVideoBinding;
import com.torvirel.bigboss.jobs.constants.AppConstant;
import com.torvirel.bigboss.jobs.util.Utility;
import com.torvirel.bigboss.jobs.web.WebRequestProcessor;
import com.torvirel.bigboss.jobs.web.events.FAQApplicationEvent;
import com.torvirel.bigboss.jobs.web.events.FAQLanguageEvent;
import com.torvirel.bigboss.jobs.web.events.FAQVideoEvent;
import com.torvirel.bigboss.models.videomodule.ApplicationResult;
import com.torvirel.bigboss.models.videomodule.LanguageResult;
import com.torvirel.bigboss.models.videomodule.Record;
import com.torvirel.bigboss.models.videomodule.VideoResult;
import com.torvirel.bigboss.views.activities.MainActivity;
import com.torvirel.bigboss.views.activities.VideoDetailActivity;
import com.torvirel.bigboss.views.adapters.VideoAdapter;
import com.squareup.otto.Subscribe;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import pax.bat.common.adapters.GenericAdapter;

public class VideoFragment extends BaseFragment implements GenericAdapter.OnViewHolderClick, View.OnClickListener, SearchView.OnQueryTextListener, VideoAdapter.OnSearchCallback {

    private FragmentVideoBinding videoBinding;
    /**
     * Last video response received; processVideoResponse reads its records.
     */
    private VideoResult videoResult;
    private VideoAdapter videoAdapter;

    /**
     * Selected filter ids. A value of 0 means nothing is chosen, and callVideoApi sends an empty
     * string for any id that is 0.
     */
    private int mSelectedAppId, mSelectedModuleId, mSelectedSubModuleId, mSelectedLanguageId;
    private String mSelectedAppName, mSelectedLanguageName;
    private String mSelectedModuleName, mSelectedSubModuleName;

    /**
     * Full results from the server; each dialog maps the chosen name back to its id by scanning
     * these lists.
     */
    private List<ApplicationResult> applicationList, moduleList, subModuleList;
    private List<LanguageResult> languageList;
    private List<Record> videoList;

    /**
     * Names shown in the dialogs, rebuilt from each response with duplicates dropped.
     */
    private List<String> applicationSelectionList, moduleSelectionList, subModuleSelectionList, languageSelectionList;
    /**
     * Set true once the user taps the module field. Only then does processModuleResponse open the
     * module dialog, so the prefetch in initViews fills the lists without showing anything. Only
     * initViews sets it back to false.
     */
    private boolean moduleFlag;

    public static VideoFragment newInstance() {
        VideoFragment fragment = new VideoFragment();
        return fragment;
    }

    /**
     * The lists are created here, once per fragment instance, so they already exist when initViews
     * starts requests and when response handlers write into them.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        applicationList = new ArrayList<>();
        moduleList = new ArrayList<>();
        subModuleList = new ArrayList<>();
        languageList = new ArrayList<>();
        videoList = new ArrayList<>();

        applicationSelectionList = new ArrayList<>();
        moduleSelectionList = new ArrayList<>();
        subModuleSelectionList = new ArrayList<>();
        languageSelectionList = new ArrayList<>();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        videoBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_video, container, false);
        return videoBinding.getRoot();
    }

    /**
     * Both init steps use videoBinding, so they must run after onCreateView has inflated it.
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initViews();
        initSearchView();
    }

    private void initSearchView() {
        // The search field stays expanded, and this fragment receives each text change so it can
        // filter the adapter.
        videoBinding.svVideo.setIconifiedByDefault(false);
        videoBinding.svVideo.setOnQueryTextListener(this);
        videoBinding.svVideo.setSubmitButtonEnabled(true);
        videoBinding.svVideo.setQueryHint(getString(R.string.hint_search));
    }

    /**
     * The casts require the host activity to be MainActivity; any other host throws
     * ClassCastException.
     */
    private void initViews() {
        setHasOptionsMenu(true);
        ((MainActivity) getActivity()).showActionBar();
        ((MainActivity) getActivity()).setActionbarTitle(getActivity().getResources().getString(R.string.txt_video));
        ((MainActivity) getActivity()).setNavigationIcon(R.drawable.ic_action_back);
        ((MainActivity) getActivity()).initToolbar();

        // All filter controls share onClick(View), which dispatches on view id.
        setClickListeners(videoBinding.ivFilter, videoBinding.edtApplication, videoBinding.edtModule,
                videoBinding.edtSubModule, videoBinding.edtLanguage, videoBinding.btnReset, videoBinding.btnApply);

        // The "no video" text stays visible until a non-empty video response hides it.
        videoBinding.tvNoVideo.setVisibility(View.VISIBLE);

        // Cleared so that the module response from the next line only fills the lists and does not
        // pop up a dialog.
        moduleFlag = false;
        // Each call shows a spinner when online, and the matching response handler hides it; when
        // offline, each call only shows a toast.
        callModulesApi();
        callVideoApi();
        callLanguageAPI();
        callApplicationAPI();

        videoBinding.rvVideoList.setLayoutManager(new LinearLayoutManager(getActivity()));
        // The adapter starts on the empty videoList; processVideoResponse later hands it a new
        // list and notifies it.
        videoAdapter = new VideoAdapter(getActivity(), this, this);
        videoAdapter.setList(videoList);
        videoBinding.rvVideoList.setAdapter(videoAdapter);
    }

    private void setClickListeners(View... views) {
        for (View view : views)
            view.setOnClickListener(this);
    }

    private void clearEditText(TextInputEditText... edt) {
        for (TextInputEditText edit : edt)
            edit.setText("");
    }

    /**
     * Row tap from the adapter: takes the link of the item at that position and opens
     * VideoDetailActivity with it as the "VIDEO_LINK" extra.
     */
    @Override
    public void onClick(View view, int pos) {
        String videoUrl = videoAdapter.getItem(pos).getLink();
        Intent intent = new Intent(getActivity(), VideoDetailActivity.class);
        intent.putExtra("VIDEO_LINK", videoUrl);
        startActivity(intent);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_filter:
                // Toggles the filter panel. The icon and the divider and label colours switch
                // between the form-field colour (hidden) and the primary dark colour (shown).
                if (videoBinding.layoutFilter.getVisibility() == View.VISIBLE) {
                    videoBinding.ivFilter.setImageResource(R.drawable.ic_filters_clear);
                    videoBinding.viewFilterDivider.setBackgroundColor(getResources().getColor(R.color.color_text_form_field));
                    videoBinding.tvLabelFilter.setTextColor(getResources().getColor(R.color.color_text_form_field));
                    videoBinding.layoutFilter.setVisibility(View.GONE);
                } else {
                    videoBinding.ivFilter.setImageResource(R.drawable.ic_filters);
                    videoBinding.viewFilterDivider.setBackgroundColor(getResources().getColor(R.color.colorPrimaryDark));
                    videoBinding.tvLabelFilter.setTextColor(getResources().getColor(R.color.colorPrimaryDark));
                    videoBinding.layoutFilter.setVisibility(View.VISIBLE);
                }
                break;

            case R.id.edt_application:
                showApplicationDialog();
                break;

            case R.id.edt_module:
                // Setting the flag first lets the module response open the dialog. If names are
                // already loaded, the dialog opens at once; otherwise they are fetched first.
                moduleFlag = true;
                if (moduleSelectionList.isEmpty()) {
                    callModulesApi();
                } else {
                    showModuleDialog();
                }
                break;

            case R.id.edt_sub_module:
                // Sub-modules are fetched again on every tap, for the currently selected
                // application and module ids. The dialog is opened later by
                // processSubModuleResponse, not here.
                if (Utility.isNetworkConnected(getActivity())) {
                    new WebRequestProcessor().wsGetFaqSubModule(mSelectedAppId, mSelectedModuleId);
                    showSpinner(getActivity(), getString(R.string.loader_sub_module));
                } else {
                    showError(getString(R.string.txt_no_internet));
                }
                break;

            case R.id.edt_language:
                // Tapping does nothing until the language names have arrived.
                if (!languageSelectionList.isEmpty()) {
                    showLanguageDialog();
                }
                break;

            // Reset clears the four text fields and the module, sub-module and language
            // selections, but leaves mSelectedAppId and mSelectedAppName as they were. It then
            // reloads the videos with every filter sent empty.
            case R.id.btn_reset: {
                clearEditText(videoBinding.edtApplication, videoBinding.edtModule, videoBinding.edtSubModule,
                        videoBinding.edtLanguage);

                mSelectedModuleId = 0;
                mSelectedModuleName = "";
                mSelectedSubModuleId = 0;
                mSelectedSubModuleName = "";
                mSelectedLanguageId = 0;
                mSelectedLanguageName = "";

                callVideoApi();
            }
            break;

            // Sends whatever selections the dialogs have stored so far.
            case R.id.btn_apply:
                callVideoApi();
                break;
        }
    }

    private void callVideoApi() {
        if (Utility.isNetworkConnected(getActivity())) {
            // The application argument is always the fixed AppConstant.BIGBOSS_APP_ID. For
            // example, module 5, sub-module 0 and language 2 are sent as "5", "" and "2".
            new WebRequestProcessor().wsGetFaqVideo(AppConstant.BIGBOSS_APP_ID, mSelectedModuleId == 0 ? "" : String.valueOf(mSelectedModuleId), mSelectedSubModuleId == 0 ? "" : String.valueOf(mSelectedSubModuleId), mSelectedLanguageId == 0 ? "" : String.valueOf(mSelectedLanguageId));
            showSpinner(getActivity());
        } else {
            showError(getString(R.string.txt_no_internet));
        }
    }

    /**
     * Modules are requested for the fixed app id constant, not for mSelectedAppId.
     */
    private void callModulesApi() {
        if (Utility.isNetworkConnected(getActivity())) {
            new WebRequestProcessor().wsGetFaqModule(AppConstant.BIGBOSS_APP_ID);
            showSpinner(getActivity(), getString(R.string.loader_module));
        } else {
            showError(getString(R.string.txt_no_internet));
        }
    }

    private void showApplicationDialog() {
        // Copies the names as they are when the dialog opens; later responses do not change an
        // open dialog.
        final String[] applications = applicationSelectionList.toArray(new String[0]);
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setTitle(R.string.alert_title_app);

        builder.setItems(applications, (dialog, which) -> {
            String selectedName = applications[which];
            // The module and sub-module fields are cleared because those choices belong to the
            // previous application.
            clearEditText(videoBinding.edtModule, videoBinding.edtSubModule);
            videoBinding.edtApplication.setText(selectedName);

            // Names are compared ignoring case, and the loop does not break, so if several entries
            // match, the last one's id and name are kept.
            for (ApplicationResult application : applicationList) {
                if (application.getName().equalsIgnoreCase(selectedName)) {
                    mSelectedAppId = application.getId();
                    mSelectedAppName = application.getName();

                    mSelectedModuleName = "";
                    mSelectedModuleId = 0;
                    mSelectedSubModuleName = "";
                    mSelectedSubModuleId = 0;
                }
            }
        });

        AlertDialog dialog = builder.create();
        dialog.show();
    }

    private void showModuleDialog() {
        final String[] modules = moduleSelectionList.toArray(new String[0]);
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setTitle(R.string.alert_title_module);

        builder.setItems(modules, (dialog, which) -> {
            String selectedName = modules[which];
            // Only the sub-module depends on the module, so only that field and its id are
            // cleared.
            clearEditText(videoBinding.edtSubModule);
            videoBinding.edtModule.setText(selectedName);

            for (ApplicationResult module : moduleList) {
                if (module.getName().equalsIgnoreCase(selectedName)) {
                    mSelectedModuleId = module.getId();
                    mSelectedModuleName = module.getName();

                    mSelectedSubModuleName = "";
                    mSelectedSubModuleId = 0;
                }
            }
        });

        AlertDialog dialog = builder.create();
        dialog.show();
    }

    private void showSubModuleDialog() {
        final String[] subModules = subModuleSelectionList.toArray(new String[0]);
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setTitle(R.string.alert_title_sub_module);

        // The sub-module is the lowest level, so picking one clears nothing else.
        builder.setItems(subModules, (dialog, which) -> {
            String selectedName = subModules[which];
            videoBinding.edtSubModule.setText(selectedName);

            for (ApplicationResult subModule : subModuleList) {
                if (subModule.getName().equalsIgnoreCase(selectedName)) {
                    mSelectedSubModuleId = subModule.getId();
                    mSelectedSubModuleName = subModule.getName();
                }
            }
        });

        AlertDialog dialog = builder.create();
        dialog.show();
    }

    private void showLanguageDialog() {
        final String[] languages = languageSelectionList.toArray(new String[0]);
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setTitle(R.string.alert_title_language);

        builder.setItems(languages, (dialog, which) -> {
            String selectedName = languages[which];
            videoBinding.edtLanguage.setText(selectedName);

            // Matched on the language text, ignoring case; the last match wins.
            for (LanguageResult language : languageList) {
                if (language.getLanguage().equalsIgnoreCase(selectedName)) {
                    mSelectedLanguageId = language.getId();
                    mSelectedLanguageName = language.getLanguage();
                }
            }
        });

        AlertDialog dialog = builder.create();
        dialog.show();
    }

    private void callApplicationAPI() {
        if (Utility.isNetworkConnected(getActivity())) {
            new WebRequestProcessor().wsGetApplication();
            showSpinner(getActivity(), getString(R.string.loader_app));
        } else {
            showError(getString(R.string.txt_no_internet));
        }
    }

    private void callLanguageAPI() {
        if (Utility.isNetworkConnected(getActivity())) {
            new WebRequestProcessor().wsGetFaqLanguage();
            showSpinner(getActivity(), getString(R.string.loader_lang));
        } else {
            showError(getString(R.string.txt_no_internet));
        }
    }

    /**
     * One event type carries applications, modules and sub-modules, told apart by event name. The
     * spinner is hidden before the null check, so a null or unknown event still dismisses it.
     */
    @Subscribe
    public void parseApplicationResponse(FAQApplicationEvent event) {
        hideSpinner();
        if (event != null) {
            switch (event.getName()) {
                case "get_apps":
                    // Each applications response starts another language request, in addition to
                    // the one made in initViews.
                    callLanguageAPI();
                    processApplicationResponse(event);
                    break;

                case "get_modules":
                    processModuleResponse(event);
                    break;

                case "get_sub_modules":
                    processSubModuleResponse(event);
                    break;

                default:
                    break;
            }
        }
    }

    /**
     * The name list is cleared before the status check, so a failed or empty response leaves
     * nothing to show. Duplicate names are kept once; for example, [A, B, A] gives [A, B]. The
     * dialog always opens on success, since this request is only made from a tap.
     */
    private void processSubModuleResponse(FAQApplicationEvent event) {
        subModuleSelectionList.clear();
        if (event.getStatus() == 200) {
            // Arrays.asList returns a fixed-size list backed by the response array, and it
            // replaces the list field rather than filling it.
            subModuleList = Arrays.asList(event.getApplicationResult());

            if (!subModuleList.isEmpty()) {
                for (ApplicationResult subModule : subModuleList) {
                    if (!subModuleSelectionList.contains(subModule.getName())) {
                        subModuleSelectionList.add(subModule.getName());
                    }
                }
                showSubModuleDialog();
            } else {
                showError(getString(R.string.err_sub_module));
            }
        } else {
            showError(event.getMessage());
        }
    }

    /**
     * Same flow as for sub-modules, but the dialog opens only when moduleFlag is set. After the
     * first tap the flag stays true, so every later module response opens the dialog.
     */
    private void processModuleResponse(FAQApplicationEvent event) {
        moduleSelectionList.clear();
        if (event.getStatus() == 200) {
            moduleList = Arrays.asList(event.getApplicationResult());

            if (!moduleList.isEmpty()) {
                for (ApplicationResult module : moduleList) {
                    if (!moduleSelectionList.contains(module.getName())) {
                        moduleSelectionList.add(module.getName());
                    }
                }
                if (moduleFlag) {
                    showModuleDialog();
                }
            } else {
                showError(getString(R.string.err_module));
            }
        } else {
            showError(event.getMessage());
        }
    }

    /**
     * Only fills the lists; the application dialog is opened from a field tap, not from here.
     */
    private void processApplicationResponse(FAQApplicationEvent event) {
        applicationSelectionList.clear();
        if (event.getStatus() == 200) {
            applicationList = Arrays.asList(event.getApplicationResult());

            if (!applicationList.isEmpty()) {
                for (ApplicationResult application : applicationList) {
                    if (!applicationSelectionList.contains(application.getName())) {
                        applicationSelectionList.add(application.getName());
                    }
                }
            } else {
                showError(getString(R.string.err_application));
            }
        } else {
            showError(event.getMessage());
        }
    }

    @Subscribe
    public void parseLanguageResponse(FAQLanguageEvent event) {
        hideSpinner();
        // The language names are cleared before the null check, so even a null event empties them,
        // which makes a language-field tap do nothing.
        languageSelectionList.clear();
        if (event != null) {
            if (event.getStatus() == 200) {
                languageList = Arrays.asList(event.getLanguageResults());

                if (!languageList.isEmpty()) {
                    for (LanguageResult language : languageList) {
                        if (!languageSelectionList.contains(language.getLanguage())) {
                            languageSelectionList.add(language.getLanguage());
                        }
                    }
                } else {
                    showError(getString(R.string.err_language));
                }
            } else {
                showError(event.getMessage());
            }
        }
    }

    @Subscribe
    public void parseVideoResponse(FAQVideoEvent event) {
        hideSpinner();
        if (event != null) {
            // Only status 200 counts as success; any other status shows the server's message.
            if (event.getStatus() == 200) {
                processVideoResponse(event.getVideoResult());
            } else {
                showError(event.getMessage());
            }
        }
    }

    /**
     * With records, the adapter gets a fixed-size list over them and is notified. With none, the
     * list is hidden and the "no video" text shows the err_video message.
     */
    private void processVideoResponse(VideoResult response) {
        videoResult = response;
        if (videoResult.getRecords().length > 0) {
            videoBinding.tvNoVideo.setVisibility(View.GONE);
            videoList = Arrays.asList(videoResult.getRecords());

            if (videoAdapter != null) {
                videoAdapter.setList(videoList);
                videoAdapter.notifyDataSetChanged();
                videoBinding.rvVideoList.setVisibility(View.VISIBLE);
            }
        } else {
            videoBinding.rvVideoList.setVisibility(View.GONE);
            videoBinding.tvNoVideo.setText(getString(R.string.err_video));
            videoBinding.tvNoVideo.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Returns false so the SearchView keeps its default submit handling; filtering already happens
     * as the text changes.
     */
    @Override
    public boolean onQueryTextSubmit(String s) {
        return false;
    }

    /**
     * Filters on every keystroke. The adapter reports the outcome through
     * onSearchEmptyDataReceived or onSearchDataReceived below.
     */
    @Override
    public boolean onQueryTextChange(String newText) {
        if (videoAdapter != null) {
            videoAdapter.filter(newText);
        }
        return true;
    }

    /**
     * The "no video" text is reused with the not-found message while a search matches nothing.
     */
    @Override
    public void onSearchEmptyDataReceived() {
        videoBinding.rvVideoList.setVisibility(View.GONE);
        videoBinding.tvNoVideo.setText(R.string.err_video_not_found);
        videoBinding.tvNoVideo.setVisibility(View.VISIBLE);
    }

    @Override
    public void onSearchDataReceived() {
        videoBinding.tvNoVideo.setVisibility(View.GONE);
        videoBinding.rvVideoList.setVisibility(View.VISIBLE);
    }

    private void showError(String message) {
        Toast.makeText(getActivity(), message, Toast.LENGTH_LONG).show();
    }
}
