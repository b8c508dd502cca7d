/*
 * Switches the screen between its panel group and an info view, which explains the app in four
 * sections: rules, game, filter and general. A mode-0 listener on the info button does one of two
 * things. If the group is visible, it hides the group and fills the panel_info layout from string
 * resources and the live ContentBinding. Otherwise it reverses that. A mode-1 listener always
 * closes the info view and also hides the overlay. Filling the sections wires ActionClickListener
 * and ToggleClickListener to each section. It also stores each section's joined text in
 * MainScreen's savedQuery, gameQuery, filterQuery and generalQuery, which PanelToggleClickListener
 * passes to runSearch.
 */
package app.ixravan.game;

import static app.ixravan.ixravan.IxravanApp.getStringRes;
import static app.ixravan.ixravan.IxravanApp.resolveThemeAttr;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.databinding.ContentBinding;
import app.ixravan.game2.BaseItemAdapter;
import app.ixravan.game2.GameInfo;
import app.ixravan.game2.ThemedLevelAdapter;
import app.ixravan.ixravan.R;
import app.ixravan.ixravan.IxravanApp;
import model.LanguageItem;

/**
 * Click listener that switches between the panel group and the info panel.
 * Mode 0: when the panel group is visible, hides it and builds the info panel sections;
 * otherwise hides the info panel and shows the panel group again.
 * Mode 1: closes the info panel and its overlay and shows the panel group again.
 */
public final class InfoPanelClickListener implements View.OnClickListener {

    /**
     * In mode 0 the panel_info layout is looked up, and added if absent, inside this view. Mode 1
     * sets this view itself to GONE.
     */
    public final FrameLayout overlay;
    public final Button secondaryButton;
    /**
     * Its visibility is what mode 0 branches on: VISIBLE means open the info content, and anything
     * else means close it.
     */
    public final RelativeLayout panel;
    /**
     * Its visibility runs opposite to the primary and secondary buttons: it is shown when the info
     * content opens and hidden whenever it closes.
     */
    public final Button tertiaryButton;
    /**
     * Set to GONE on every path through onClick, whether opening or closing.
     */
    public final Button hideButton;
    /**
     * Hidden together with secondaryButton once the info content has been built, and shown again
     * by both closing paths.
     */
    public final Button primaryButton;
    /**
     * Made visible when mode 0 opens the info content, and hidden by both closing paths.
     */
    public final Button showButton;
    /**
     * Hidden while the info content is open. It is recoloured with colorAccent on open and
     * colorSurface on close.
     */
    public final Button toggleButton;
    /**
     * Either 0 or 1, fixed by which constructor ran. onClick treats any value other than 0 as the
     * closing path.
     */
    public final int mode;
    /**
     * Receives the four section query strings and the searchActive flag. It is also handed to
     * every nested listener created in onClick.
     */
    public final MainScreen screen;
    /**
     * Typed as Object because its class depends on mode. It holds a LayoutInflater in mode 0 and a
     * description TextView in mode 1, and onClick casts it back to match.
     */
    public final Object source;
    /**
     * Also depends on mode. In mode 0 it is the ContentBinding whose views supply section text. In
     * mode 1 it is the FrameLayout searched for panelInfoLayout.
     */
    public final Object state;

    /**
     * Constructor for the info panel toggle (mode 0).
     * @param target The MainScreen instance
     * @param panelGroup The panelGroup RelativeLayout to hide or show
     * @param infoButtonView Info button to toggle visibility on/off
     * @param showPanelButtonView Show Panel button to display when the info panel is shown
     * @param hidePanelButtonView Hide Panel button to hide
     * @param panelInfoContainer panelInfo container FrameLayout
     * @param layoutInflater LayoutInflater to inflate panelInfo content
     * @param bindingsSource Source binding object containing the texts of the panels
     * @param primaryButtonView Primary button to hide when the info panel is shown
     * @param secondaryButtonView Secondary button to hide when the info panel is shown
     * @param showPanelButtonClone Button to display when the info panel is shown
     */
    public InfoPanelClickListener(
            MainScreen target,
            RelativeLayout panelGroup,
            Button infoButtonView,
            Button showPanelButtonView,
            Button hidePanelButtonView,
            FrameLayout panelInfoContainer,
            LayoutInflater layoutInflater,
            ContentBinding bindingsSource,
            Button primaryButtonView,
            Button secondaryButtonView,
            Button showPanelButtonClone
    ) {
        // The inflater and binding are kept in the Object fields source and state. onClick's
        // mode-0 branch casts them back to LayoutInflater and ContentBinding.
        this.mode = 0;
        this.screen = target;
        this.panel = panelGroup;
        this.toggleButton = infoButtonView;
        this.showButton = showPanelButtonView;
        this.hideButton = hidePanelButtonView;
        this.overlay = panelInfoContainer;
        this.source = layoutInflater;
        this.state = bindingsSource;
        this.primaryButton = primaryButtonView;
        this.secondaryButton = secondaryButtonView;
        this.tertiaryButton = showPanelButtonClone;
    }

    /**
     * Constructor for closing the info panel (mode 1).
     * @param target The MainScreen instance
     * @param infoButton Info button to show again
     * @param showButton Show Panel button to hide
     * @param hideButton Hide Panel button to hide
     * @param overlay Overlay FrameLayout to hide
     * @param source Description text view to show
     * @param state Container holding the panelInfo content
     * @param panel panelGroup RelativeLayout to show
     * @param primaryButton Primary button to show
     * @param secondaryButton Secondary button to show
     * @param tertiaryButton Button to hide
     */
    public InfoPanelClickListener(
            MainScreen target,
            Button infoButton,
            Button showButton,
            Button hideButton,
            FrameLayout overlay,
            TextView source,
            FrameLayout state,
            RelativeLayout panel,
            Button primaryButton,
            Button secondaryButton,
            Button tertiaryButton
    ) {
        // Mode 1 pairs source with a TextView and state with a FrameLayout, and onClick's default
        // branch casts them on that basis.
        this.mode = 1;
        this.screen = target;
        this.toggleButton = infoButton;
        this.showButton = showButton;
        this.hideButton = hideButton;
        this.overlay = overlay;
        this.source = source;
        this.state = state;
        this.panel = panel;
        this.primaryButton = primaryButton;
        this.secondaryButton = secondaryButton;
        this.tertiaryButton = tertiaryButton;
    }

    /**
     * Copies the fields to locals, then branches on mode. Each branch ends in return, so the
     * opening or closing work of one mode never runs alongside the other.
     */
    @Override
    public void onClick(View v) {
        MainScreen screen = this.screen;

        RelativeLayout panelGroup = panel;
        Button primaryButtonView = primaryButton;
        Button secondaryButtonView = secondaryButton;
        Button showPanelButtonCloneView = tertiaryButton;
        FrameLayout overlay = this.overlay;
        Object content = state;
        Button hidePanelButtonDuringView = hideButton;
        Button showPanelButtonDuringRotation = showButton;
        Button infoButton = toggleButton;

        switch (mode) {
            case 0: {
                // This cast is valid only in mode 0, where the first constructor stored a
                // LayoutInflater in source.
                LayoutInflater inflater = (LayoutInflater) source;

                // Panel group visibility decides the direction, so one button both opens and
                // closes. VISIBLE opens the info content; INVISIBLE or GONE closes it.
                boolean registered = panelGroup.getVisibility() == View.VISIBLE;
                if (registered) {
                    infoButton.setVisibility(View.GONE);
                    showPanelButtonDuringRotation.setVisibility(View.VISIBLE);
                    hidePanelButtonDuringView.setVisibility(View.GONE);
                    panelGroup.setVisibility(View.GONE);

                    // Inflate panelInfo if it doesn't exist
                    LinearLayout panelInfoLayout = overlay.findViewById(R.id.panelInfoLayout);
                    // Inflating only when the id is not found keeps one panel_info copy in the
                    // overlay across repeated opens. Every section below is still refilled on each
                    // open.
                    if (panelInfoLayout == null) {
                        panelInfoLayout = (LinearLayout) inflater.inflate(R.layout.panel_info, null);
                        overlay.addView(panelInfoLayout);
                    }
                    panelInfoLayout.setVisibility(View.VISIBLE);

                    infoButton.setTextColor(resolveThemeAttr(R.attr.colorAccent));

                    // The binding supplies live texts: the button3 label, the hints of
                    // rowBinding0, rowBinding6, rowBinding7 and rowBinding8, and the adapters
                    // behind the rowBinding7 and rowBinding8 spinners.
                    ContentBinding binding = (ContentBinding) content;

                    // ========== SETUP PANELINFO SECTIONS ==========
                    // Rules
                    StringBuilder savedQueryBuilder = new StringBuilder();
                    TextView rulesTitle = panelInfoLayout.findViewById(R.id.rulesTitleText);
                    rulesTitle.setText(getStringRes(R.string.RULES));
                    savedQueryBuilder.append(getStringRes(R.string.RULES));
                    LinearLayout rulesContainer = panelInfoLayout.findViewById(R.id.rulesContainer);
                    // Each open starts the section collapsed, whatever state it was left in.
                    rulesContainer.setVisibility(View.GONE);
                    Button rulesShowButton = panelInfoLayout.findViewById(R.id.rulesShowButton);
                    Button rulesHideButton = panelInfoLayout.findViewById(R.id.rulesHideButton);
                    rulesTitle.setTextColor(resolveThemeAttr(R.attr.colorPrimary));
                    // Modes 5 and 7 both route to toggleSavedTab, so the rules section is the one
                    // MainScreen handles as its saved tab.
                    rulesShowButton.setOnClickListener(new ActionClickListener(screen, 5));
                    rulesHideButton.setOnClickListener(new ActionClickListener(screen, 7));
                    // Mode 3 falls into ToggleClickListener's default branch. That listener reads
                    // rulesShowButton's visibility to choose between opening and closing the saved
                    // tab.
                    rulesTitle.setOnClickListener(new ToggleClickListener(screen, rulesShowButton, 3));
                    TextView rulesContent = panelInfoLayout.findViewById(R.id.rulesTextView);
                    rulesContent.setText(binding.button3.getText());
                    savedQueryBuilder.append("\n\n").append(binding.button3.getText());
                    TextView rulesComment = panelInfoLayout.findViewById(R.id.rulesTextViewComment);
                    rulesComment.setText(getStringRes(R.string.RULES_COMMENT));
                    savedQueryBuilder.append("\n\n").append(getStringRes(R.string.RULES_COMMENT));
                    // Example: with RULES text R, button3 text B and RULES_COMMENT text C,
                    // savedQuery becomes R, a blank line, B, a blank line, then C.
                    screen.savedQuery = savedQueryBuilder.toString();

                    // Game
                    StringBuilder gameQueryBuilder = new StringBuilder();
                    TextView gameTitle = panelInfoLayout.findViewById(R.id.gameTitleText);
                    gameTitle.setText(getStringRes(R.string.GAME));
                    gameQueryBuilder.append(getStringRes(R.string.GAME));
                    LinearLayout gameContainer = panelInfoLayout.findViewById(R.id.gameContainer);
                    gameContainer.setVisibility(View.GONE);
                    Button gameShowButton = panelInfoLayout.findViewById(R.id.gameShowButton);
                    Button gameHideButton = panelInfoLayout.findViewById(R.id.gameHideButton);
                    gameTitle.setTextColor(resolveThemeAttr(R.attr.colorPrimary));
                    gameShowButton.setOnClickListener(new ActionClickListener(screen, 0));
                    gameHideButton.setOnClickListener(new ActionClickListener(screen, 1));
                    // The game section uses ActionClickListener modes 0 and 1 for its buttons and
                    // ToggleClickListener mode 0 for its title.
                    gameTitle.setOnClickListener(new ToggleClickListener(screen, gameShowButton, 0));

                    // Database text
                    ThemedLevelAdapter adapter = (ThemedLevelAdapter) binding.rowBinding8.spinner.getAdapter();
                    TextView gameDescript = panelInfoLayout.findViewById(R.id.gameDescription);
                    gameDescript.setText(getStringRes(R.string.GAME_DESCRIPTION_DATABASE));
                    gameQueryBuilder.append("\n\n");
                    gameQueryBuilder.append(getStringRes(R.string.GAME_DESCRIPTION_DATABASE));
                    // Limits the generic entry to one appearance in gameQuery, however many items
                    // carry unmatched labels.
                    boolean isFirst = true;
                    // Fallback name for THE_FILTER_6 below. It is replaced by the wordmemory
                    // item's gameName when the adapter holds one.
                    String wordmemoryGameName = "Word Memory";
                    for(int i = 0; i < adapter.items.size(); i++) {

                        GameInfo item = (GameInfo) adapter.items.get(i);
                        // Each known label fills its own dedicated title and description views and
                        // appends name plus description to gameQuery. Appends happen in adapter
                        // order, so the query follows the spinner's order rather than the
                        // layout's.
                        switch (item.gameLabel) {
                            case "wordmemory":
                                // Captured here so the filter section can format this game's name
                                // into its text.
                                wordmemoryGameName = item.gameName;
                                TextView title8 = panelInfoLayout.findViewById(R.id.gameTitle8);
                                TextView description8 = panelInfoLayout.findViewById(R.id.gameDescription8);
                                title8.setText(item.gameName);
                                description8.setText(getStringRes(R.string.GAME_DESCRIPTION_8));
                                gameQueryBuilder.append("\n\n").append(item.gameName).append("\n\n").append(getStringRes(R.string.GAME_DESCRIPTION_8));
                                break;
                            case "animals":
                                TextView title12 = panelInfoLayout.findViewById(R.id.gameTitle12);
                                TextView description12 = panelInfoLayout.findViewById(R.id.gameDescription12);
                                title12.setText(item.gameName);
                                description12.setText(getStringRes(R.string.GAME_DESCRIPTION_12));
                                gameQueryBuilder.append("\n\n").append(item.gameName).append("\n\n").append(getStringRes(R.string.GAME_DESCRIPTION_12));
                                break;
                            case "abc":
                                TextView title11 = panelInfoLayout.findViewById(R.id.gameTitle11);
                                TextView description11 = panelInfoLayout.findViewById(R.id.gameDescription11);
                                title11.setText(item.gameName);
                                description11.setText(getStringRes(R.string.GAME_DESCRIPTION_11));
                                gameQueryBuilder.append("\n\n").append(item.gameName).append("\n\n").append(getStringRes(R.string.GAME_DESCRIPTION_11));
                                break;
                            case "capitals":
                                TextView title16 = panelInfoLayout.findViewById(R.id.gameTitle16);
                                TextView description16 = panelInfoLayout.findViewById(R.id.gameDescription16);
                                title16.setText(item.gameName);
                                description16.setText(getStringRes(R.string.GAME_DESCRIPTION_16));
                                gameQueryBuilder.append("\n\n").append(item.gameName).append("\n\n").append(getStringRes(R.string.GAME_DESCRIPTION_16));
                                break;
                            case "cats":
                                TextView title17 = panelInfoLayout.findViewById(R.id.gameTitle17);
                                TextView description17 = panelInfoLayout.findViewById(R.id.gameDescription17);
                                title17.setText(item.gameName);
                                description17.setText(getStringRes(R.string.GAME_DESCRIPTION_17));
                                gameQueryBuilder.append("\n\n").append(item.gameName).append("\n\n").append(getStringRes(R.string.GAME_DESCRIPTION_17));
                                break;
                            case "chemistry":
                                TextView title18 = panelInfoLayout.findViewById(R.id.gameTitle18);
                                TextView description18 = panelInfoLayout.findViewById(R.id.gameDescription18);
                                title18.setText(item.gameName);
                                description18.setText(getStringRes(R.string.GAME_DESCRIPTION_18));
                                gameQueryBuilder.append("\n\n").append(item.gameName).append("\n\n").append(getStringRes(R.string.GAME_DESCRIPTION_18));
                                break;
                            case "clock":
                                TextView title19 = panelInfoLayout.findViewById(R.id.gameTitle19);
                                TextView description19 = panelInfoLayout.findViewById(R.id.gameDescription19);
                                title19.setText(item.gameName);
                                description19.setText(getStringRes(R.string.GAME_DESCRIPTION_19));
                                gameQueryBuilder.append("\n\n").append(item.gameName).append("\n\n").append(getStringRes(R.string.GAME_DESCRIPTION_19));
                                break;
                            case "colors":
                                TextView title20 = panelInfoLayout.findViewById(R.id.gameTitle20);
                                TextView description20 = panelInfoLayout.findViewById(R.id.gameDescription20);
                                title20.setText(item.gameName);
                                description20.setText(getStringRes(R.string.GAME_DESCRIPTION_20));
                                gameQueryBuilder.append("\n\n").append(item.gameName).append("\n\n").append(getStringRes(R.string.GAME_DESCRIPTION_20));
                                break;
                            case "dogs":
                                TextView title21 = panelInfoLayout.findViewById(R.id.gameTitle21);
                                TextView description21 = panelInfoLayout.findViewById(R.id.gameDescription21);
                                title21.setText(item.gameName);
                                description21.setText(getStringRes(R.string.GAME_DESCRIPTION_21));
                                gameQueryBuilder.append("\n\n").append(item.gameName).append("\n\n").append(getStringRes(R.string.GAME_DESCRIPTION_21));
                                break;
                            case "mandala":
                                TextView title23 = panelInfoLayout.findViewById(R.id.gameTitle23);
                                TextView description23 = panelInfoLayout.findViewById(R.id.gameDescription23);
                                title23.setText(item.gameName);
                                description23.setText(getStringRes(R.string.GAME_DESCRIPTION_23));
                                gameQueryBuilder.append("\n\n").append(item.gameName).append("\n\n").append(getStringRes(R.string.GAME_DESCRIPTION_23));
                                break;
                            case "mathematics":
                                TextView title24 = panelInfoLayout.findViewById(R.id.gameTitle24);
                                TextView description24 = panelInfoLayout.findViewById(R.id.gameDescription24);
                                title24.setText(item.gameName);
                                description24.setText(getStringRes(R.string.GAME_DESCRIPTION_24));
                                gameQueryBuilder.append("\n\n").append(item.gameName).append("\n\n").append(getStringRes(R.string.GAME_DESCRIPTION_24));
                                break;
                            case "plants":
                                TextView title25 = panelInfoLayout.findViewById(R.id.gameTitle25);
                                TextView description25 = panelInfoLayout.findViewById(R.id.gameDescription25);
                                title25.setText(item.gameName);
                                description25.setText(getStringRes(R.string.GAME_DESCRIPTION_25));
                                gameQueryBuilder.append("\n\n").append(item.gameName).append("\n\n").append(getStringRes(R.string.GAME_DESCRIPTION_25));
                                break;
                            case "romans":
                                TextView title26 = panelInfoLayout.findViewById(R.id.gameTitle26);
                                TextView description26 = panelInfoLayout.findViewById(R.id.gameDescription26);
                                title26.setText(item.gameName);
                                description26.setText(getStringRes(R.string.GAME_DESCRIPTION_26));
                                gameQueryBuilder.append("\n\n").append(item.gameName).append("\n\n").append(getStringRes(R.string.GAME_DESCRIPTION_26));
                                break;
                            case "states":
                                TextView title27 = panelInfoLayout.findViewById(R.id.gameTitle27);
                                TextView description27 = panelInfoLayout.findViewById(R.id.gameDescription27);
                                title27.setText(item.gameName);
                                description27.setText(getStringRes(R.string.GAME_DESCRIPTION_27));
                                gameQueryBuilder.append("\n\n").append(item.gameName).append("\n\n").append(getStringRes(R.string.GAME_DESCRIPTION_27));
                                break;
                            case "traffic":
                                TextView title28 = panelInfoLayout.findViewById(R.id.gameTitle28);
                                TextView description28 = panelInfoLayout.findViewById(R.id.gameDescription28);
                                title28.setText(item.gameName);
                                description28.setText(getStringRes(R.string.GAME_DESCRIPTION_28));
                                gameQueryBuilder.append("\n\n").append(item.gameName).append("\n\n").append(getStringRes(R.string.GAME_DESCRIPTION_28));
                                break;
                            case "buildings":
                                TextView title3 = panelInfoLayout.findViewById(R.id.gameTitle3);
                                TextView description3 = panelInfoLayout.findViewById(R.id.gameDescription3);
                                title3.setText(item.gameName);
                                description3.setText(getStringRes(R.string.GAME_DESCRIPTION_3));
                                gameQueryBuilder.append("\n\n").append(item.gameName).append("\n\n").append(getStringRes(R.string.GAME_DESCRIPTION_3));
                                break;
                            // Every unmatched label shares one gameTitleX and gameDescriptionX
                            // pair. The pair is made visible with fixed resource texts and
                            // rewritten identically for each such item.
                            default:
                                TextView titleX = panelInfoLayout.findViewById(R.id.gameTitleX);
                                titleX.setVisibility(View.VISIBLE);
                                TextView descriptionX = panelInfoLayout.findViewById(R.id.gameDescriptionX);
                                descriptionX.setVisibility(View.VISIBLE);
                                titleX.setText(getStringRes(R.string.GAME_DESCRIPTION_NEW));
                                descriptionX.setText(getStringRes(R.string.GAME_DESCRIPTION_X));
                                // Example: labels abc, foo and bar give the abc entry, then one
                                // NEW/X block for foo, and nothing more for bar.
                                if(isFirst) {
                                    gameQueryBuilder.append("\n\n").append(getStringRes(R.string.GAME_DESCRIPTION_NEW)).append("\n\n").append(getStringRes(R.string.GAME_DESCRIPTION_X));
                                    isFirst = false;
                                }
                                break;

                        }

                    }
                    // gameQuery holds the GAME title, the database description, then one name and
                    // description pair per known item.
                    screen.gameQuery = gameQueryBuilder.toString();

                    // Filter
                    StringBuilder filterQueryBuilder = new StringBuilder();
                    // The filter section uses ActionClickListener modes 2 and 3 and
                    // ToggleClickListener mode 1.
                    TextView filterTitle = panelInfoLayout.findViewById(R.id.filterTitleText);
                    filterTitle.setText(getStringRes(R.string.THE_FILTER));
                    filterQueryBuilder.append(getStringRes(R.string.THE_FILTER));
                    LinearLayout filterContainer = panelInfoLayout.findViewById(R.id.filterContainer);
                    filterContainer.setVisibility(View.GONE);
                    Button filterShowButton = panelInfoLayout.findViewById(R.id.filterShowButton);
                    Button filterHideButton = panelInfoLayout.findViewById(R.id.filterHideButton);
                    filterTitle.setTextColor(resolveThemeAttr(R.attr.colorPrimary));
                    filterShowButton.setOnClickListener(new ActionClickListener(screen, 2));
                    filterHideButton.setOnClickListener(new ActionClickListener(screen, 3));
                    filterTitle.setOnClickListener(new ToggleClickListener(screen, filterShowButton, 1));
                    TextView filterHint = panelInfoLayout.findViewById(R.id.filterTextViewHint);
                    // The first body line copies the current hint text of rowBinding6, so it
                    // follows whatever that row shows.
                    filterHint.setText(binding.rowBinding6.hint.getText());
                    filterQueryBuilder.append("\n\n").append(binding.rowBinding6.hint.getText());
                    TextView filterHint1 = panelInfoLayout.findViewById(R.id.filterTextViewHint1);
                    filterHint1.setText(getStringRes(R.string.THE_FILTER_DESCRIPTION));
                    filterQueryBuilder.append("\n\n").append(getStringRes(R.string.THE_FILTER_DESCRIPTION));
                    TextView filter2 = panelInfoLayout.findViewById(R.id.filter2TextView);
                    filter2.setText(getStringRes(R.string.THE_FILTER_2));
                    filterQueryBuilder.append("\n\n").append(getStringRes(R.string.THE_FILTER_2));
                    TextView filterDescript = panelInfoLayout.findViewById(R.id.filterDescription);
                    filterDescript.setText(getStringRes(R.string.THE_FILTER_3));
                    filterQueryBuilder.append("\n\n").append(getStringRes(R.string.THE_FILTER_3));
                    TextView filterRule = panelInfoLayout.findViewById(R.id.filterContentRule);
                    // Two strings joined with a comma and space form one line, both in the view
                    // and in filterQuery.
                    filterRule.setText(getStringRes(R.string.THE_FILTER_4) + ", " + getStringRes(R.string.THE_FILTER_5));
                    filterQueryBuilder.append("\n\n").append(getStringRes(R.string.THE_FILTER_4) + ", " + getStringRes(R.string.THE_FILTER_5));
                    TextView filterContent = panelInfoLayout.findViewById(R.id.filterContent);
                    // THE_FILTER_6 serves as a format pattern with one argument. That argument is
                    // the word memory game's name from the loop, or the literal fallback when no
                    // wordmemory item was present.
                    String filterDescription = String.format(getStringRes(R.string.THE_FILTER_6), wordmemoryGameName);
                    filterContent.setText(filterDescription);
                    filterQueryBuilder.append("\n\n").append(filterDescription);
                    TextView filterBottom = panelInfoLayout.findViewById(R.id.filterBottomTextView);
                    filterBottom.setText(getStringRes(R.string.THE_FILTER_7));
                    filterQueryBuilder.append("\n\n").append(getStringRes(R.string.THE_FILTER_7));
                    TextView filterContent8 = panelInfoLayout.findViewById(R.id.filterContent8);
                    filterContent8.setText(getStringRes(R.string.THE_FILTER_8));
                    filterQueryBuilder.append("\n\n").append(getStringRes(R.string.THE_FILTER_8));
                    screen.filterQuery = filterQueryBuilder.toString();

                    // General
                    StringBuilder generalQueryBuilder = new StringBuilder();
                    // The general section uses ActionClickListener modes 4 and 6 and
                    // ToggleClickListener mode 2.
                    TextView generalTitle = panelInfoLayout.findViewById(R.id.generalTitleText);
                    generalTitle.setText(getStringRes(R.string.GETTING_STARTED));
                    generalQueryBuilder.append(getStringRes(R.string.GETTING_STARTED));
                    LinearLayout generalContainer = panelInfoLayout.findViewById(R.id.generalContainer);
                    generalContainer.setVisibility(View.GONE);
                    Button generalShowButton = panelInfoLayout.findViewById(R.id.generalShowButton);
                    Button generalHideButton = panelInfoLayout.findViewById(R.id.generalHideButton);
                    generalTitle.setTextColor(resolveThemeAttr(R.attr.colorPrimary));
                    generalShowButton.setOnClickListener(new ActionClickListener(screen, 4));
                    generalHideButton.setOnClickListener(new ActionClickListener(screen, 6));
                    generalTitle.setOnClickListener(new ToggleClickListener(screen, generalShowButton, 2));
                    TextView generalDescript = panelInfoLayout.findViewById(R.id.generalDescription);
                    generalDescript.setText(getStringRes(R.string.GETTING_STARTED_DESCRIPTION));
                    generalQueryBuilder.append("\n\n").append(getStringRes(R.string.GETTING_STARTED_DESCRIPTION));
                    TextView generalDescript1 = panelInfoLayout.findViewById(R.id.generalDescription1);
                    // GETTING_STARTED_DESCRIPTION_HINT is formatted with rowBinding8's hint text.
                    // The same string is formatted again for the query on the next line.
                    generalDescript1.setText(String.format(getStringRes(R.string.GETTING_STARTED_DESCRIPTION_HINT), binding.rowBinding8.hint.getText()));
                    generalQueryBuilder.append("\n\n").append(String.format(getStringRes(R.string.GETTING_STARTED_DESCRIPTION_HINT), binding.rowBinding8.hint.getText()));
                    TextView generalDescript2 = panelInfoLayout.findViewById(R.id.generalDescription2);
                    generalDescript2.setText(binding.rowBinding7.hint.getText());
                    generalQueryBuilder.append("\n\n").append(binding.rowBinding7.hint.getText());
                    TextView generalDescript3 = panelInfoLayout.findViewById(R.id.generalDescription3);
                    // Reads the names of the first two items in rowBinding7's spinner adapter, so
                    // that adapter needs at least two LanguageItem entries. The two names fill the
                    // placeholders of GETTING_STARTED_DESCRIPTION_3.
                    String langCode1 = ((LanguageItem)((BaseItemAdapter)binding.rowBinding7.spinner.getAdapter()).items.get(0)).name;
                    String langCode2 = ((LanguageItem)((BaseItemAdapter)binding.rowBinding7.spinner.getAdapter()).items.get(1)).name;
                    generalDescript3.setText(String.format(getStringRes(R.string.GETTING_STARTED_DESCRIPTION_3), langCode1, langCode2));
                    generalQueryBuilder.append("\n\n").append(String.format(getStringRes(R.string.GETTING_STARTED_DESCRIPTION_3), langCode1, langCode2));
                    TextView generalDescript4 = panelInfoLayout.findViewById(R.id.generalDescription4);
                    generalDescript4.setText(binding.rowBinding0.hint.getText());
                    generalQueryBuilder.append("\n\n").append(binding.rowBinding0.hint.getText());
                    TextView generalDescript5 = panelInfoLayout.findViewById(R.id.generalDescription5);
                    generalDescript5.setText(getStringRes(R.string.GETTING_STARTED_DESCRIPTION_5));
                    generalQueryBuilder.append("\n\n").append(getStringRes(R.string.GETTING_STARTED_DESCRIPTION_5));
                    screen.generalQuery = generalQueryBuilder.toString();

                    // Set random image
                    ImageView miniPanelImage = panelInfoLayout.findViewById(R.id.miniPanelImage);
                    // Picks uniformly from the activity's theme images. Math.random is in [0, 1),
                    // so for 4 ids a draw of 0.99 gives 3.96, which is cast to 3, the last valid
                    // index. The array must not be empty.
                    int[] pics = screen.activity.getThemeImageIds();
                    miniPanelImage.setImageResource(pics[(int) (Math.random() * pics.length)]);
                    // ========== END OF PANELINFO SETUP ==========

                    primaryButtonView.setVisibility(View.GONE);
                    secondaryButtonView.setVisibility(View.GONE);
                    showPanelButtonCloneView.setVisibility(View.VISIBLE);
                } else {
                    // Closing through mode 0 stops speech, restores the panel group and buttons,
                    // and hides panelInfoLayout. Unlike mode 1, it leaves the overlay's own
                    // visibility and searchActive unchanged.
                    IxravanApp.stopTts();
                    infoButton.setVisibility(View.VISIBLE);
                    showPanelButtonDuringRotation.setVisibility(View.GONE);
                    hidePanelButtonDuringView.setVisibility(View.GONE);

                    // Hide panelInfo
                    LinearLayout panelInfoLayout = overlay.findViewById(R.id.panelInfoLayout);
                    panelInfoLayout.setVisibility(View.GONE);

                    panelGroup.setVisibility(View.VISIBLE);

                    // colorSurface replaces the colorAccent that was set when the info content
                    // opened.
                    infoButton.setTextColor(resolveThemeAttr(R.attr.colorSurface));

                    // Show buttons
                    primaryButtonView.setVisibility(View.VISIBLE);
                    secondaryButtonView.setVisibility(View.VISIBLE);
                    showPanelButtonCloneView.setVisibility(View.GONE);
                }
                return;
            }
            // Mode 1, or any other non-zero mode, performs a full close that also hides the
            // overlay and shows the description view again.
            default: {
                TextView description = (TextView) source;
                IxravanApp.stopTts();
                // Clearing searchActive here matches PanelToggleClickListener's hide path, which
                // also sets it to false when the overlay is hidden.
                screen.searchActive = false;
                infoButton.setVisibility(View.VISIBLE);
                showPanelButtonDuringRotation.setVisibility(View.GONE);
                hidePanelButtonDuringView.setVisibility(View.GONE);
                overlay.setVisibility(View.GONE);
                description.setVisibility(View.VISIBLE);

                // Hide panelInfo
                LinearLayout panelInfoLayout = ((FrameLayout) content).findViewById(R.id.panelInfoLayout);
                panelInfoLayout.setVisibility(View.GONE);

                panelGroup.setVisibility(View.VISIBLE);

                infoButton.setTextColor(resolveThemeAttr(R.attr.colorSurface));

                // Show buttons
                primaryButtonView.setVisibility(View.VISIBLE);
                secondaryButtonView.setVisibility(View.VISIBLE);
                showPanelButtonCloneView.setVisibility(View.GONE);
                return;
            }
        }
    }
}
