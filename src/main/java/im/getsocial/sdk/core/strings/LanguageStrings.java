/*
 * Holds every user-interface text as one public String field per message, grouped loosely by
 * screen, and its constructor sets each field to the empty string. Language classes such as da
 * extend it, call this constructor first and then overwrite the fields with translated text, so
 * any field a subclass skips stays empty rather than null. Localisation creates one of these
 * subclasses by reflection for the chosen language and keeps that single instance in a static
 * field. There are no getters and no lookup by key, so the fields themselves are what get read.
 */
package im.getsocial.sdk.core.strings;

/**
 * Model for all UI strings. Every entry defaults to an empty string and is overridden
 * by the language-specific subclasses.
 */
public class LanguageStrings {

    /**
     * The fields are public and not final, and Localisation.getLanguageStrings hands out the same
     * stored instance each time, so a change made through one reference is seen by every later
     * reader until the language is set again. The field names are plain Java identifiers, capital
     * first letter included, and each subclass assigns them by exactly these names.
     */
    public String LogInConnectWithFacebook;
    public String LogInWithEmail;
    public String SignUpTitle;
    public String SignInTitle;
    /**
     * In the Danish subclass the TermsAndConditions phrase appears word for word inside
     * TermsAndConditionsText, so the two are best edited as a pair when a translation changes.
     */
    public String TermsAndConditionsText;
    public String TermsAndConditions;
    public String OkButton;
    public String OrText;
    public String BackButton;
    public String NextButton;
    public String CancelButton;
    public String PostButton;
    public String SendButton;
    public String SaveButton;
    /**
     * ConnectionLostTitle and ConnectionLostMessage are a title and body pair, while
     * NoInternetConnection is a separate single line of text.
     */
    public String ConnectionLostTitle;
    public String ConnectionLostMessage;
    public String NoInternetConnection;
    public String LeaveButton;
    public String Followers;
    public String Following;
    public String CopyContentTitle;
    /**
     * The pull and release pairs differ only by direction: the first two are shown while dragging,
     * the second two when letting go, one pair for refresh and one for loading more.
     */
    public String PullDownToRefresh;
    public String PullUpToLoadMore;
    public String ReleaseToRefresh;
    public String ReleaseToLoadMore;
    public String ErrorAlertMessageTitle;
    public String ErrorAlertMessage;
    public String InviteFriends;
    public String NoFriendsPlaceholderTitle;
    public String NoFriendsPlaceholderMessage;
    /**
     * In subclasses the numeric timestamp fields hold printf-style patterns. The Danish "%1.0fs"
     * takes a float or double and prints it with no decimals followed by a unit letter, so 42.7
     * becomes "43s". An int argument would make String.format throw
     * IllegalFormatConversionException.
     */
    public String TimestampJustNow;
    public String TimestampSeconds;
    public String TimestampMinutes;
    public String TimestampHours;
    public String TimestampDays;
    public String TimestampWeeks;
    /**
     * TimestampYesterday and ChatViewTimestampYesterday are separate fields even though the Danish
     * subclass gives them the same text, so either can be reworded without touching the other.
     */
    public String TimestampYesterday;
    public String TakeScreenshotOption;
    public String TakePhotoOption;
    public String ChooseExistingPhotoOption;
    public String ChoosePhoto;
    public String RetakePhotoButton;
    public String UsePhotoButton;
    public String MenuTitle;
    public String LogInTitle;
    public String LogInEmailPlaceholder;
    public String LogIn;
    public String LogInForgotPassword;
    public String LogInSignUp;
    public String LogInEmailEmptyErrorMessage;
    public String LogInPasswordEmptyErrorMessage;
    public String LogInInvalidCredentialsErrorMessage;
    /**
     * The sign-up messages follow one pattern per input: an empty case, an invalid case, and for
     * username and e-mail an already-in-use case, plus one generic fallback.
     */
    public String SignUpPasswordInvalidErrorMessage;
    public String SignUpUsernamePlaceholder;
    public String EmailTitle;
    public String PasswordTitle;
    public String SignUpPassword2Placeholder;
    public String SignUpUsernameEmptyErrorMessage;
    public String SignUpEmailEmptyErrorMessage;
    public String SignUpEmailInvalidErrorMessage;
    public String SignUpPasswordEmptyErrorMessage;
    public String SignUpReenterPasswordEmptyErrorMessage;
    public String SignUpPasswordMismatchErrorMessage;
    public String SignUpUsernameInUseErrorMessage;
    public String SignUpEmailInUseErrorMessage;
    public String SignUpGenericErrorMessage;
    public String SignUpUsernameInvalidErrorMessage;
    /**
     * The forgot-password texts cover the request screen, while the RememberPassword fields cover
     * the confirmation and the three ways the e-mail entry can be rejected.
     */
    public String ForgotPasswordTitle;
    public String ForgotPasswordDirections;
    public String RememberPasswordConfirmationTitle;
    public String RememberPasswordConfirmationDirections;
    public String RememberPasswordEmailEmptyErrorMessage;
    public String RememberPasswordEmailInvalidErrorMessage;
    public String RememberPasswordEmailInvalidCredentialsErrorMessage;
    public String ActivityTitle;
    public String ActivityNewStatusButton;
    public String ActivityNewPhotoButton;
    public String ActivityPostPlaceholder;
    public String ActivityAllNoActivitiesPlaceholderTitle;
    public String ActivityAllNoActivitiesPlaceholderMessage;
    public String ActivityMoreActivityButton;
    /**
     * ActivityMoreActivityButton and ActivityOneMoreActivityButton are a plural and singular pair.
     * In Danish both contain a %d, so either accepts the same single integer: 3 gives "3 nye
     * aktiviteter" and 1 gives "1 ny aktivitet".
     */
    public String ActivityOneMoreActivityButton;
    public String ActivityInAppPurchaseAnonymousUser;
    public String ActivityInAppPurchaseCTA;
    /**
     * The View...Link fields hold a bare word with no placeholder, with plural and singular forms
     * side by side. LikesTitle, two lines below, is the one in this group that carries a %d for
     * the count.
     */
    public String ViewCommentsLink;
    public String ViewCommentLink;
    public String CommentsTitle;
    public String CommentsPostPlaceholder;
    public String CommentsMoreCommentsButton;
    public String LikesTitle;
    public String ViewLikesLink;
    public String ViewLikeLink;
    public String ProfileSendChatMessageButton;
    public String UploadProfilePictureFailure;
    public String LeaderboardsListTitle;
    public String LeaderboardNoScore;
    public String LeaderboardRank;
    public String LeaderboardWorldButton;
    public String LeaderboardSuggestedPlayers;
    public String LeaderboardPlaceholderTitle;
    public String LeaderboardWorldNoScoresMessage;
    public String AchievementsTitle;
    public String SettingsTitle;
    public String SettingsItemPrivacyPolicy;
    public String SettingsItemLogOut;
    public String SettingsSharePurchases;
    public String HelpAndSupportTitle;
    public String AchievementUnlockTitle;
    /**
     * The TopNotification texts come in logged-in and logged-out variants of the same events. Only
     * the logged-out set has an achievement message and a button label.
     */
    public String TopNotificationHighscoreMessageLoggedIn;
    public String TopNotificationSaveGameMessageLoggedIn;
    public String TopNotificationAchievementMessageLoggedOut;
    public String TopNotificationHighscoreMessageLoggedOut;
    public String TopNotificationSaveGameMessageLoggedOut;
    public String TopNotificationButtonLoggedOut;
    public String NotificationTitle;
    /**
     * In the Danish subclass the notification texts contain the literal token
     * [OTHER_USER_DISPLAY_NAME] between double asterisks. A translation has to keep the token
     * spelled exactly as written, brackets and asterisks included.
     */
    public String NotificationCommentedOnActivity;
    public String NotificationLikedActivity;
    public String NotificationLikedComment;
    public String NotificationFollowUser;
    public String NotificationPlaceholderTitle;
    public String NotificationPlaceholderMessage;
    public String NotificationPlaceholderButton;
    public String ChatListTitle;
    public String ChatListPlaceholderTitle;
    public String ChatListPlaceholderMessage;
    public String ChatListInviteFriendsPlaceholderMessage;
    public String ChatInputFieldPlaceholder;
    public String ChatListBlockUser;
    public String ChatViewTimestampYesterday;
    public String ChatViewMessageFailure;
    public String ChatLogInFailure;
    public String ChatListCreateGroup;
    /**
     * The group-chat fields cover creating and editing a group: the title pair, the name hint, and
     * the two messages for a missing name or too few participants.
     */
    public String GroupChatCreateNoFollowingsAlertMessage;
    public String GroupChatRemoveUser;
    public String GroupChatAddParticipants;
    public String GroupNameHint;
    public String CreateGroupTitle;
    public String EditGroupTitle;
    public String GroupChatNoName;
    public String GroupChatNoParticipants;
    public String ChatUploadImageFail;
    public String ChatListImageText;
    public String ChatMessageUpdateGame;
    public String ChatMessageUpdateYou;
    public String NewChatToolTip;
    public String CopyLink;
    /**
     * InviteByMessageMessage and InviteByEmailSubject carry the bracketed tokens [APP_NAME] and,
     * for the message, [APP_INVITE_URL]. These must stay in the text unchanged in every language.
     */
    public String InviteByMessageMessage;
    public String InviteByEmailSubject;

    /**
     * Assigns "" to each declared field in turn and runs before the body of every subclass
     * constructor, so subclass assignments always override it. A field added to the declarations
     * but not to this list would start as null, and would reach readers as null in any language
     * that doesn't set it.
     */
    public LanguageStrings() {
        LogInConnectWithFacebook = "";
        LogInWithEmail = "";
        SignUpTitle = "";
        SignInTitle = "";
        TermsAndConditionsText = "";
        TermsAndConditions = "";
        OkButton = "";
        OrText = "";
        BackButton = "";
        NextButton = "";
        CancelButton = "";
        PostButton = "";
        SendButton = "";
        SaveButton = "";
        ConnectionLostTitle = "";
        ConnectionLostMessage = "";
        NoInternetConnection = "";
        LeaveButton = "";
        Followers = "";
        Following = "";
        CopyContentTitle = "";
        PullDownToRefresh = "";
        PullUpToLoadMore = "";
        ReleaseToRefresh = "";
        ReleaseToLoadMore = "";
        ErrorAlertMessageTitle = "";
        ErrorAlertMessage = "";
        InviteFriends = "";
        NoFriendsPlaceholderTitle = "";
        NoFriendsPlaceholderMessage = "";
        TimestampJustNow = "";
        TimestampSeconds = "";
        TimestampMinutes = "";
        TimestampHours = "";
        TimestampDays = "";
        TimestampWeeks = "";
        TimestampYesterday = "";
        TakeScreenshotOption = "";
        TakePhotoOption = "";
        ChooseExistingPhotoOption = "";
        ChoosePhoto = "";
        RetakePhotoButton = "";
        UsePhotoButton = "";
        MenuTitle = "";
        LogInTitle = "";
        LogInEmailPlaceholder = "";
        LogIn = "";
        LogInForgotPassword = "";
        LogInSignUp = "";
        LogInEmailEmptyErrorMessage = "";
        LogInPasswordEmptyErrorMessage = "";
        LogInInvalidCredentialsErrorMessage = "";
        SignUpPasswordInvalidErrorMessage = "";
        SignUpUsernamePlaceholder = "";
        EmailTitle = "";
        PasswordTitle = "";
        SignUpPassword2Placeholder = "";
        SignUpUsernameEmptyErrorMessage = "";
        SignUpEmailEmptyErrorMessage = "";
        SignUpEmailInvalidErrorMessage = "";
        SignUpPasswordEmptyErrorMessage = "";
        SignUpReenterPasswordEmptyErrorMessage = "";
        SignUpPasswordMismatchErrorMessage = "";
        SignUpUsernameInUseErrorMessage = "";
        SignUpEmailInUseErrorMessage = "";
        SignUpGenericErrorMessage = "";
        SignUpUsernameInvalidErrorMessage = "";
        ForgotPasswordTitle = "";
        ForgotPasswordDirections = "";
        RememberPasswordConfirmationTitle = "";
        RememberPasswordConfirmationDirections = "";
        RememberPasswordEmailEmptyErrorMessage = "";
        RememberPasswordEmailInvalidErrorMessage = "";
        RememberPasswordEmailInvalidCredentialsErrorMessage = "";
        ActivityTitle = "";
        ActivityNewStatusButton = "";
        ActivityNewPhotoButton = "";
        ActivityPostPlaceholder = "";
        ActivityAllNoActivitiesPlaceholderTitle = "";
        ActivityAllNoActivitiesPlaceholderMessage = "";
        ActivityMoreActivityButton = "";
        ActivityOneMoreActivityButton = "";
        ActivityInAppPurchaseAnonymousUser = "";
        ActivityInAppPurchaseCTA = "";
        ViewCommentsLink = "";
        ViewCommentLink = "";
        CommentsTitle = "";
        CommentsPostPlaceholder = "";
        CommentsMoreCommentsButton = "";
        LikesTitle = "";
        ViewLikesLink = "";
        ViewLikeLink = "";
        ProfileSendChatMessageButton = "";
        UploadProfilePictureFailure = "";
        LeaderboardsListTitle = "";
        LeaderboardNoScore = "";
        LeaderboardRank = "";
        LeaderboardWorldButton = "";
        LeaderboardSuggestedPlayers = "";
        LeaderboardPlaceholderTitle = "";
        LeaderboardWorldNoScoresMessage = "";
        AchievementsTitle = "";
        SettingsTitle = "";
        SettingsItemPrivacyPolicy = "";
        SettingsItemLogOut = "";
        SettingsSharePurchases = "";
        HelpAndSupportTitle = "";
        AchievementUnlockTitle = "";
        TopNotificationHighscoreMessageLoggedIn = "";
        TopNotificationSaveGameMessageLoggedIn = "";
        TopNotificationAchievementMessageLoggedOut = "";
        TopNotificationHighscoreMessageLoggedOut = "";
        TopNotificationSaveGameMessageLoggedOut = "";
        TopNotificationButtonLoggedOut = "";
        NotificationTitle = "";
        NotificationCommentedOnActivity = "";
        NotificationLikedActivity = "";
        NotificationLikedComment = "";
        NotificationFollowUser = "";
        NotificationPlaceholderTitle = "";
        NotificationPlaceholderMessage = "";
        NotificationPlaceholderButton = "";
        ChatListTitle = "";
        ChatListPlaceholderTitle = "";
        ChatListPlaceholderMessage = "";

        ChatListInviteFriendsPlaceholderMessage = "";
        ChatInputFieldPlaceholder = "";
        ChatListBlockUser = "";
        ChatViewTimestampYesterday = "";
        ChatViewMessageFailure = "";
        ChatLogInFailure = "";
        ChatListCreateGroup = "";
        GroupChatCreateNoFollowingsAlertMessage = "";
        GroupChatRemoveUser = "";
        GroupChatAddParticipants = "";
        GroupNameHint = "";
        CreateGroupTitle = "";
        EditGroupTitle = "";
        GroupChatNoName = "";
        GroupChatNoParticipants = "";
        ChatUploadImageFail = "";
        ChatListImageText = "";
        ChatMessageUpdateGame = "";
        ChatMessageUpdateYou = "";
        NewChatToolTip = "";
        CopyLink = "";
        InviteByMessageMessage = "";
        InviteByEmailSubject = "";
    }
}
