/*
 * Fills the user-interface text fields inherited from LanguageStrings with one fixed set of
 * translations, all written as backslash-u Unicode escapes. The no-arg constructor does all the
 * work. The implicit super() call runs first, then each assignment overwrites the superclass
 * value, so any field not listed here keeps whatever LanguageStrings gives it. Some values are
 * format patterns such as %d or %1.0f, and some carry bracketed tokens such as [APP_NAME]; here
 * they are only literal characters, and they change only when other code formats or substitutes
 * them. Besides the inherited fields, no state is kept.
 */
package im.getsocial.sdk.core.strings;

/**
 * Declares no fields or methods of its own. What it provides is the inherited field set as filled
 * in by its public no-arg constructor, which also lets it be created directly or by reflection.
 */
public class zhHant extends LanguageStrings {
    /**
     * Runs once for each new instance, so every zhHant object gets its own field values.
     * Reassigning a field on one instance later does not affect another instance, although
     * identical literals are interned and shared.
     */
    public zhHant() {
        // Java turns each backslash-u escape into its character before parsing, so the escaped
        // form compiles to exactly the same string as typing the characters. Never escape a line
        // terminator inside a literal, because it becomes a real newline and breaks the string.
        // Any backslash followed by u in a comment in this file must also form a valid escape, or
        // compilation fails.
        LogInConnectWithFacebook = "\u900F\u904E Facebook \u9023\u7D50";
        LogInWithEmail = "\u4F7F\u7528\u96FB\u5B50\u90F5\u4EF6\u767B\u5165";
        SignUpTitle = "\u8A3B\u518A";
        SignInTitle = "\u767B\u5165";
        // The last 19 characters of both terms texts are styled as the link, and a text shorter
        // than 19 characters makes setSpan throw.
        TermsAndConditionsText = "\u5EFA\u7ACB\u5E33\u865F\u5373\u8868\u793A\u60A8\u5DF2\u95B1\u8B80\u4E26\u540C\u610F\u6211\u5011\u7684\u670D\u52D9\u689D\u6B3E\u3002";
        TermsAndConditions = "\u767B\u5165\u5373\u8868\u793A\u60A8\u5DF2\u95B1\u8B80\u4E26\u540C\u610F\u6211\u5011\u7684\u670D\u52D9\u689D\u6B3E";
        OkButton = "\u78BA\u5B9A";
        OrText = "\u6216";
        BackButton = "\u8FD4\u56DE";
        NextButton = "\u4E0B\u4E00\u6B65";
        CancelButton = "\u53D6\u6D88";
        PostButton = "\u767C\u4F48";
        SendButton = "\u50B3\u9001";
        SaveButton = "\u5132\u5B58";

        ConnectionLostTitle = "\u9023\u63A5\u4E1F\u5931";
        ConnectionLostMessage = "\u554A\u54E6\uFF01\u4F3C\u4E4E\u60A8\u7684\u7DB2\u7D61\u9023\u63A5\u5DF2\u4E1F\u5931\u3002\u8ACB\u91CD\u65B0\u9023\u63A5\u3002";
        NoInternetConnection = "\u7121\u7DB2\u7D61\u9023\u63A5";
        LeaveButton = "\u96E2\u958B";
        Followers = "\u7C89\u7D72";
        Following = "\u8FFD\u8E64\u4E2D";
        CopyContentTitle = "\u8A0A\u606F\u9078\u9805";

        PullDownToRefresh = "\u4E0B\u62C9\u4F86\u5237\u65B0";
        PullUpToLoadMore = "\u4E0A\u62C9\u4F86\u8F09\u5165\u66F4\u591A";
        ReleaseToRefresh = "\u91CB\u653E\u4F86\u5237\u65B0";
        ReleaseToLoadMore = "\u91CB\u653E\u4F86\u8F09\u5165\u66F4\u591A";

        ErrorAlertMessageTitle = "\u7CDF\u7CD5\uFF01";
        ErrorAlertMessage = "\u51FA\u73FE\u4E86\u554F\u984C\u3002\u8ACB\u91CD\u8A66\uFF01";

        InviteFriends = "\u9080\u8ACB\u670B\u53CB";
        NoFriendsPlaceholderTitle = "\u8207\u670B\u53CB\u806F\u7E6B";
        NoFriendsPlaceholderMessage = "\u7372\u5F97\u5B8C\u6574\u7684\u793E\u4EA4\u9AD4\u9A57\uFF0C\u9080\u8ACB\u670B\u53CB";

        TimestampJustNow = "\u525B\u525B";
        // When passed to String.format, %1.0f needs a float, double, Float, Double or BigDecimal
        // argument; an Integer or Long throws IllegalFormatConversionException. Width 1 with zero
        // decimals prints a whole number rounded half-up with no padding, so 42.5 prints as 43 and
        // 0.4 prints as 0.
        TimestampSeconds = "%1.0f \u79D2";
        // Uses the same %1.0f pattern as the seconds text, so the same argument types and rounding
        // apply; 59.6 renders as 60, not 59.
        TimestampMinutes = "%1.0f\u5206";
        TimestampHours = "%1.0f\u5C0F\u6642";
        TimestampDays = "%1.0f\u5929 ";
        // Every timestamp pattern from seconds to weeks takes exactly one numeric argument.
        // Supplying none throws MissingFormatArgumentException, while extra arguments are silently
        // ignored.
        TimestampWeeks = "%1.0f\u9031";
        TimestampYesterday = "\u6628\u5929";

        TakeScreenshotOption = "\u64F7\u53D6\u87A2\u5E55\u756B\u9762";
        TakePhotoOption = "\u62CD\u7167";
        ChooseExistingPhotoOption = "\u5F9E\u76F8\u7C3F\u9078\u64C7";
        ChoosePhoto = "\u9078\u64C7\u7167\u7247";
        RetakePhotoButton = "\u91CD\u62CD";
        UsePhotoButton = "\u4F7F\u7528";

        MenuTitle = "\u793E\u4EA4\u5217";

        LogInTitle = "\u767B\u5165";
        LogInEmailPlaceholder = "\u96FB\u5B50\u90F5\u4EF6\u6216\u4F7F\u7528\u8005\u540D\u7A31";
        LogIn = "\u767B\u5165";
        LogInForgotPassword = "\u5FD8\u8A18\u5BC6\u78BC\uFF1F";
        LogInSignUp = "\u4F7F\u7528\u96FB\u5B50\u90F5\u4EF6\u8A3B\u518A";
        LogInEmailEmptyErrorMessage = "\u8ACB\u8F38\u5165\u60A8\u7684\u96FB\u5B50\u90F5\u4EF6\u6216\u4F7F\u7528\u8005\u540D\u7A31\uFF0C\u8B93\u6211\u5011\u77E5\u9053\u60A8\u662F\u8AB0";
        LogInPasswordEmptyErrorMessage = "\u6C92\u6709\u5BC6\u78BC\u5C31\u4E0D\u80FD\u8B93\u60A8\u767B\u5165\u5594\uFF01";
        LogInInvalidCredentialsErrorMessage = "\u627E\u4E0D\u5230\u7B26\u5408\u9019\u4E9B\u8CC7\u6599\u7684\u5E33\u865F";

        // The digit 6 is fixed text, not a format argument, so it will not follow any length check
        // elsewhere that uses a different number.
        SignUpPasswordInvalidErrorMessage = "\u5BC6\u78BC\u9577\u5EA6\u81F3\u5C11\u9808\u70BA 6 \u500B\u5B57\u5143";
        SignUpUsernamePlaceholder = "\u4F7F\u7528\u8005\u540D\u7A31";
        EmailTitle = "\u96FB\u5B50\u90F5\u4EF6";
        PasswordTitle = "\u5BC6\u78BC";
        SignUpPassword2Placeholder = "\u518D\u6B21\u8F38\u5165\u5BC6\u78BC";
        SignUpUsernameEmptyErrorMessage = "\u60A8\u60F3\u4F7F\u7528\u4EC0\u9EBC\u4F7F\u7528\u8005\u540D\u7A31\uFF1F";
        SignUpEmailEmptyErrorMessage = "\u8ACB\u8F38\u5165\u60A8\u8981\u7528\u4F86\u767B\u5165\u7684\u96FB\u5B50\u90F5\u4EF6";
        SignUpEmailInvalidErrorMessage = "\u55EF\uFF0C\u9019\u770B\u8D77\u4F86\u4E0D\u592A\u5C0D\u3002\u8ACB\u6AA2\u67E5\u5F8C\u518D\u8A66\u4E00\u6B21\uFF01";
        SignUpPasswordEmptyErrorMessage = "\u8ACB\u8A2D\u5B9A\u5BC6\u78BC\uFF0C\u4FDD\u8B77\u60A8\u5E33\u865F\u7684\u96B1\u79C1";
        SignUpReenterPasswordEmptyErrorMessage = "\u8ACB\u518D\u6B21\u8F38\u5165\u5BC6\u78BC\u4EE5\u78BA\u8A8D";
        SignUpPasswordMismatchErrorMessage = "\u5169\u6B21\u8F38\u5165\u7684\u5BC6\u78BC\u4E0D\u4E00\u81F4\uFF0C\u8ACB\u518D\u8A66\u4E00\u6B21\u3002";
        SignUpUsernameInUseErrorMessage = "\u62B1\u6B49\uFF0C\u9019\u500B\u4F7F\u7528\u8005\u540D\u7A31\u5DF2\u7D93\u6709\u4EBA\u4F7F\u7528\u4E86\uFF01";
        SignUpEmailInUseErrorMessage = "\u9019\u500B\u96FB\u5B50\u90F5\u4EF6\u5730\u5740\u5DF2\u7D93\u8A3B\u518A\u904E\u5E33\u865F\u4E86\u2026\u2026";
        SignUpGenericErrorMessage = "\u7CDF\u7CD5\uFF0C\u767C\u751F\u932F\u8AA4\u4E86\uFF0C\u8ACB\u518D\u8A66\u4E00\u6B21\uFF01";
        // The digit 4 is literal text inside the string and is not filled from any setting.
        SignUpUsernameInvalidErrorMessage = "\u4F7F\u7528\u8005\u540D\u7A31\u81F3\u5C11\u9808\u70BA 4 \u500B\u5B57\u5143\uFF0C\u4E14\u4E0D\u5F97\u5305\u542B\u7279\u6B8A\u5B57\u5143\u6216\u7A7A\u683C\u3002";

        ForgotPasswordTitle = "\u5FD8\u8A18\u5BC6\u78BC\uFF1F";
        ForgotPasswordDirections = "\u6C92\u554F\u984C\uFF01\u53EA\u8981\u8F38\u5165\u60A8\u8A3B\u518A\u6642\u4F7F\u7528\u7684\u96FB\u5B50\u90F5\u4EF6\uFF0C\u6211\u5011\u5C31\u6703\u5BC4\u7D66\u60A8\u4E00\u500B\u8A2D\u5B9A\u65B0\u5BC6\u78BC\u7684\u9023\u7D50\u3002";
        RememberPasswordConfirmationTitle = "\u90F5\u4EF6\u5DF2\u5BC4\u51FA";
        // The digit 7 is typed into the message and does not come from any value at runtime.
        RememberPasswordConfirmationDirections = "\u8ACB\u5230\u6536\u4EF6\u5323\uFF08\u6216\u5783\u573E\u90F5\u4EF6\u8CC7\u6599\u593E\uFF09\u67E5\u770B\u6211\u5011\u5BC4\u7D66\u60A8\u7684\u90F5\u4EF6\uFF0C\u5176\u4E2D\u9644\u6709\u91CD\u8A2D\u5BC6\u78BC\u7684\u9023\u7D50\u3002\u9023\u7D50\u5C07\u5728 7 \u5929\u5F8C\u5931\u6548\u3002";
        RememberPasswordEmailEmptyErrorMessage = "\u6211\u5011\u9700\u8981\u60A8\u7684\u96FB\u5B50\u90F5\u4EF6\u5730\u5740\uFF0C\u624D\u80FD\u5BC4\u9001\u91CD\u8A2D\u5BC6\u78BC\u7684\u9023\u7D50";
        RememberPasswordEmailInvalidErrorMessage = "\u9019\u500B\u96FB\u5B50\u90F5\u4EF6\u5730\u5740\u6709\u8AA4";
        RememberPasswordEmailInvalidCredentialsErrorMessage = "\u55EF\uFF0C\u627E\u4E0D\u5230\u4F7F\u7528\u9019\u500B\u96FB\u5B50\u90F5\u4EF6\u5730\u5740\u7684\u5E33\u865F";

        ActivityTitle = "\u6D3B\u52D5";
        ActivityNewStatusButton = "\u72C0\u614B";
        ActivityNewPhotoButton = "\u7167\u7247";
        ActivityPostPlaceholder = "\u8FD1\u4F86\u600E\u6A23";

        ActivityAllNoActivitiesPlaceholderTitle = "\u7121\u6D3B\u52D5";
        ActivityAllNoActivitiesPlaceholderMessage = "\u9019\u91CC\u5C1A\u7121\u6D3B\u52D5\u3002\u4F60\u70BA\u4EC0\u9EBD\u4E0D\u958B\u59CB\u505A\u4E9B\u4EC0\u9EBD\u5462\uFF1F";

        // When formatted with String.format, %d needs an integral argument such as Integer, Long
        // or BigInteger. A Double or Float throws IllegalFormatConversionException, so passing 3
        // prints 3 but passing 3.0 fails.
        ActivityMoreActivityButton = "%d \u65B0\u6D3B\u52D5";
        // Holds the same text as the field above. The two are independent, so editing one leaves
        // the other unchanged.
        ActivityOneMoreActivityButton = "%d \u65B0\u6D3B\u52D5";
        ActivityInAppPurchaseAnonymousUser = "\u6709\u4EBA";
        ActivityInAppPurchaseCTA = "\u7ACB\u5373\u53D6\u5F97";

        ViewCommentsLink = "\u8A55\u8AD6";
        // This field and the one above hold identical text but are separate fields, so each can be
        // changed on its own.
        ViewCommentLink = "\u8A55\u8AD6";

        CommentsTitle = "\u8A55\u8AD6";
        CommentsPostPlaceholder = "\u7559\u4E0B\u8A55\u8AD6";
        CommentsMoreCommentsButton = "\u67E5\u770B\u66F4\u65E9\u7684\u8A55\u8AD6";

        // The %d comes first, so a count of 12 renders as 12 followed by the rest of the text. An
        // integral argument is required here as well.
        LikesTitle = "%d \u8D0A";
        ViewLikesLink = "\u8D0A";
        // Same text as the field above; changing one does not change the other.
        ViewLikeLink = "\u8D0A";

        ProfileSendChatMessageButton = "\u958B\u59CB\u804A\u5929";
        UploadProfilePictureFailure = "\u7121\u6CD5\u4E0A\u50B3\u60A8\u7684\u7167\u7247\uFF0C\u8ACB\u518D\u8A66\u4E00\u6B21";

        LeaderboardsListTitle = "\u6392\u884C\u699C";
        LeaderboardNoScore = "\u5C1A\u7121\u5206\u6578";
        LeaderboardRank = "\u6392\u540D";
        LeaderboardWorldButton = "\u5168\u7403";
        LeaderboardSuggestedPlayers = "\u63A8\u85A6";
        LeaderboardPlaceholderTitle = "\u54CE\u5440\uFF01";
        LeaderboardWorldNoScoresMessage = "\u9084\u6C92\u6709\u73A9\u5BB6\u5728\u9019\u500B\u6392\u884C\u699C\u63D0\u4EA4\u5206\u6578\u3002\u5FEB\u4F86\u6436\u7B2C\u4E00\u5427\uFF01";

        AchievementsTitle = "\u6210\u5C31";

        SettingsTitle = "\u8A2D\u5B9A";
        SettingsItemPrivacyPolicy = "\u96B1\u79C1\u6B0A\u653F\u7B56";
        SettingsItemLogOut = "\u767B\u51FA";
        SettingsSharePurchases = "\u5206\u4EAB\u8CFC\u8CB7\u9805\u76EE";
        HelpAndSupportTitle = "\u8AAA\u660E\u8207\u652F\u63F4";

        AchievementUnlockTitle = "\u6210\u5C31\u5DF2\u89E3\u9396\uFF01";
        TopNotificationHighscoreMessageLoggedIn = "\u65B0\u7684\u6700\u9AD8\u5206\u5DF2\u5132\u5B58\uFF01";
        TopNotificationSaveGameMessageLoggedIn = "\u592A\u68D2\u4E86\uFF0C\u60A8\u5DF2\u767B\u5165\uFF01\u73FE\u5728\u6240\u6709\u9032\u5EA6\u90FD\u6703\u5132\u5B58\u4E0B\u4F86\u3002";
        TopNotificationAchievementMessageLoggedOut = "\u60F3\u5132\u5B58\u9019\u9805\u6210\u5C31\u55CE\uFF1F";
        TopNotificationHighscoreMessageLoggedOut = "\u60F3\u5132\u5B58\u9019\u500B\u5206\u6578\u55CE\uFF1F";
        TopNotificationSaveGameMessageLoggedOut = "\u7CDF\u7CD5\uFF0C\u60A8\u5C1A\u672A\u767B\u5165\uFF0C\u6240\u4EE5\u4EFB\u4F55\u9032\u5EA6\u90FD\u4E0D\u6703\u5132\u5B58";
        TopNotificationButtonLoggedOut = "\u67E5\u770B";

        NotificationTitle = "\u901A\u77E5";
        // The bracketed token and the double asterisks around it are ordinary characters in this
        // string. This class does no substitution or markup, so they reach the caller unchanged
        // and must stay spelled exactly as written.
        NotificationCommentedOnActivity = "**[OTHER_USER_DISPLAY_NAME]** \u8A55\u8AD6\u4E86\u4F60\u7684\u6D3B\u52D5\uFF0C\u56DE\u9EDE\u4EC0\u9EBD\u5427...";
        NotificationLikedActivity = "**[OTHER_USER_DISPLAY_NAME]** \u8D0A\u4E86\u4F60\u7684\u6D3B\u52D5\uFF0C\u5929\u554A\uFF01";
        NotificationLikedComment = "**[OTHER_USER_DISPLAY_NAME]** \u8D0A\u4E86\u4F60\u7684\u8A55\u8AD6\uFF0C\u5E72\u5F97\u6F02\u4EAE\u3002";
        // Like the three notification texts above it, this starts with the same asterisk-wrapped
        // token at index 0. Each string carries its own copy, so renaming the token means editing
        // all four.
        NotificationFollowUser = "**[OTHER_USER_DISPLAY_NAME]** \u6B63\u5728\u95DC\u6CE8\u4F60\uFF0C\u4F60\u592A\u53D7\u6B61\u8FCE\u4E86\uFF01";

        NotificationPlaceholderTitle = "\u6C92\u6709\u901A\u77E5\uFF1F";
        NotificationPlaceholderMessage = "\u76EE\u524D\u9084\u6C92\u6709\u4EBA\u8D0A\u6216\u8005\u8A55\u8AD6\u4F60\u7684\u6D3B\u52D5\u3002\u6240\u4EE5\uFF0C\u5FEB\u9EDE\u884C\u52D5\u8D77\u4F86\uFF0C\u505A\u9EDE\u4EC0\u9EBD\u5427\uFF01";
        NotificationPlaceholderButton = "\u767C\u4F48\u6D3B\u52D5";

        ChatListTitle = "\u804A";
        ChatListPlaceholderTitle = "\u54C8\u7F85\uFF01";
        ChatListPlaceholderMessage = "\u4F60\u6C92\u6709\u4EFB\u4F55\u804A\u5929\u3002\u7E7C\u7E8C\uFF0C\u53C3\u8207\u793E\u4EA4\uFF01";
        ChatListInviteFriendsPlaceholderMessage = "\u9080\u8ACB\u670B\u53CB\u958B\u59CB\u804A\u5929";

        ChatInputFieldPlaceholder = "\u8AAA\u9EDE\u4EC0\u9EBD\u5427\uFF01";
        ChatListBlockUser = "\u963B\u6B62";

        // Same text as TimestampYesterday but stored in a separate field, so the two can differ if
        // only one is edited.
        ChatViewTimestampYesterday = "\u6628\u5929";

        ChatViewMessageFailure = "\u7121\u6CD5\u63D0\u4EA4\u4F60\u7684\u8A0A\u606F\u3002\u8ACB\u4EE5\u5F8C\u91CD\u8A66\u3002";
        ChatLogInFailure = "\u804A\u5929\u76EE\u524D\u4E0D\u53EF\u7528";

        ChatListCreateGroup = "\u5275\u5EFA\u65B0\u7D44";
        GroupChatCreateNoFollowingsAlertMessage = "\u4F60\u9700\u8981\u95DC\u6CE8\u4E00\u4E9B\u7528\u6236\u4EE5\u5275\u5EFA\u4E00\u500B\u7D44\u804A\u5929";
        GroupChatRemoveUser = "\u522A\u9664";
        GroupChatAddParticipants = "\u6DFB\u52A0\u53C3\u8207\u8005";

        GroupNameHint = "\u8F38\u5165\u7D44\u540D";
        CreateGroupTitle = "\u5275\u5EFA\u7D44";
        EditGroupTitle = "\u7DE8\u8F2F\u7D44";

        GroupChatNoName = "\u8ACB\u8F38\u5165\u4E00\u500B\u7D44\u540D";
        // The digit 2 is literal text, not a format argument.
        GroupChatNoParticipants = "\u4E00\u500B\u7D44\u9700\u8981\u81F3\u5C11\u67092\u540D\u53C3\u8207\u8005";

        ChatUploadImageFail = "\u767C\u9001\u5931\u6557\u3002\u9EDE\u64CA\u91CD\u8A66\u3002";
        ChatListImageText = "\u5716\u7247";

        ChatMessageUpdateGame = "\u4F60\u7684\u670B\u53CB\u9700\u8981\u66F4\u65B0\u61C9\u7528\u4EE5\u804A\u5929\u3002";
        ChatMessageUpdateYou = "\u66F4\u65B0\u61C9\u7528\u958B\u59CB\u804A\u5929\uFF01";

        NewChatToolTip = "\u958B\u59CB\u804A\u5929\uFF01";
        CopyLink = "\u8907\u88FD\u9023\u7D50";

        // Carries two literal tokens, [APP_NAME] and [APP_INVITE_URL]. Nothing in this class
        // replaces them, so they must be kept intact for any later substitution.
        InviteByMessageMessage = "\u5728 [APP_NAME] \u4E0A\u52A0\u5165\u6211\uFF0C\u592A\u68D2\u4E86\uFF01[APP_INVITE_URL]";
        // Contains the [APP_NAME] token but not [APP_INVITE_URL], so substituting only the app
        // name completes this string.
        InviteByEmailSubject = "\u5728 [APP_NAME]\u4E0A\u52A0\u5165\u4E86";
    }
}
