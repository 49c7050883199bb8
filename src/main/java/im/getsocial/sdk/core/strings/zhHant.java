package im.getsocial.sdk.core.strings;

/**
 * Fills in the fields inherited from LanguageStrings; any field not assigned here keeps the value
 * LanguageStrings gives it.
 */
public class zhHant extends LanguageStrings {
    public zhHant() {
        PostButton = "\u767C\u4F48";
        ConnectionLostTitle = "\u9023\u63A5\u4E1F\u5931";
        ConnectionLostMessage = "\u554A\u54E6\uFF01\u4F3C\u4E4E\u60A8\u7684\u7DB2\u7D61\u9023\u63A5\u5DF2\u4E1F\u5931\u3002\u8ACB\u91CD\u65B0\u9023\u63A5\u3002";
        NoInternetConnection = "\u7121\u7DB2\u7D61\u9023\u63A5";
        LeaveButton = "\u96E2\u958B";
        CopyContentTitle = "\u8A0A\u606F\u9078\u9805";

        PullDownToRefresh = "\u4E0B\u62C9\u4F86\u5237\u65B0";
        PullUpToLoadMore = "\u4E0A\u62C9\u4F86\u8F09\u5165\u66F4\u591A";
        ReleaseToRefresh = "\u91CB\u653E\u4F86\u5237\u65B0";
        ReleaseToLoadMore = "\u91CB\u653E\u4F86\u8F09\u5165\u66F4\u591A";

        ErrorAlertMessage = "\u51FA\u73FE\u4E86\u554F\u984C\u3002\u8ACB\u91CD\u8A66\uFF01";

        InviteFriends = "\u9080\u8ACB\u670B\u53CB";
        NoFriendsPlaceholderTitle = "\u8207\u670B\u53CB\u806F\u7E6B";
        NoFriendsPlaceholderMessage = "\u7372\u5F97\u5B8C\u6574\u7684\u793E\u4EA4\u9AD4\u9A57\uFF0C\u9080\u8ACB\u670B\u53CB";

        TimestampJustNow = "\u525B\u525B";
        // The timestamp patterns take one floating-point argument, and %1.0f prints it with no
        // decimals, so 59.6 prints as 60. Passing an int to String.format with these patterns
        // throws IllegalFormatConversionException.
        TimestampSeconds = "%1.0f \u79D2";
        TimestampMinutes = "%1.0f\u5206";
        TimestampHours = "%1.0f\u5C0F\u6642";
        TimestampDays = "%1.0f\u5929 ";
        TimestampWeeks = "%1.0f\u9031";
        TimestampYesterday = "\u6628\u5929";

        ActivityTitle = "\u6D3B\u52D5";
        ActivityPostPlaceholder = "\u8FD1\u4F86\u600E\u6A23";

        ActivityAllNoActivitiesPlaceholderTitle = "\u7121\u6D3B\u52D5";
        ActivityAllNoActivitiesPlaceholderMessage = "\u9019\u91CC\u5C1A\u7121\u6D3B\u52D5\u3002\u4F60\u70BA\u4EC0\u9EBD\u4E0D\u958B\u59CB\u505A\u4E9B\u4EC0\u9EBD\u5462\uFF1F";

        // Both patterns take one integer argument through %d, so the count is shown for one item
        // and for many alike.
        ActivityMoreActivityButton = "%d \u65B0\u6D3B\u52D5";
        ActivityOneMoreActivityButton = "%d \u65B0\u6D3B\u52D5";

        ViewCommentsLink = "\u8A55\u8AD6";
        ViewCommentLink = "\u8A55\u8AD6";

        CommentsTitle = "\u8A55\u8AD6";
        CommentsPostPlaceholder = "\u7559\u4E0B\u8A55\u8AD6";
        CommentsMoreCommentsButton = "\u67E5\u770B\u66F4\u65E9\u7684\u8A55\u8AD6";

        // %d needs an integer argument. A floating-point value here would fail in String.format.
        LikesTitle = "%d \u8D0A";
        ViewLikesLink = "\u8D0A";
        ViewLikeLink = "\u8D0A";

        ProfileSendChatMessageButton = "\u958B\u59CB\u804A\u5929";

        NotificationTitle = "\u901A\u77E5";
        // The bracketed token and the ** markers are plain text to Java formatting, so they must
        // keep this exact spelling in every message that uses them.
        NotificationCommentedOnActivity = "**[OTHER_USER_DISPLAY_NAME]** \u8A55\u8AD6\u4E86\u4F60\u7684\u6D3B\u52D5\uFF0C\u56DE\u9EDE\u4EC0\u9EBD\u5427...";
        NotificationLikedActivity = "**[OTHER_USER_DISPLAY_NAME]** \u8D0A\u4E86\u4F60\u7684\u6D3B\u52D5\uFF0C\u5929\u554A\uFF01";
        NotificationLikedComment = "**[OTHER_USER_DISPLAY_NAME]** \u8D0A\u4E86\u4F60\u7684\u8A55\u8AD6\uFF0C\u5E72\u5F97\u6F02\u4EAE\u3002";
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
        GroupChatNoParticipants = "\u4E00\u500B\u7D44\u9700\u8981\u81F3\u5C11\u67092\u540D\u53C3\u8207\u8005";

        ChatUploadImageFail = "\u767C\u9001\u5931\u6557\u3002\u9EDE\u64CA\u91CD\u8A66\u3002";
        ChatListImageText = "\u5716\u7247";

        ChatMessageUpdateGame = "\u4F60\u7684\u670B\u53CB\u9700\u8981\u66F4\u65B0\u61C9\u7528\u4EE5\u804A\u5929\u3002";
        ChatMessageUpdateYou = "\u66F4\u65B0\u61C9\u7528\u958B\u59CB\u804A\u5929\uFF01";

        NewChatToolTip = "\u958B\u59CB\u804A\u5929\uFF01";

        // [APP_NAME] and [APP_INVITE_URL] are literal tokens, not format specifiers, so keep them
        // unchanged in translations.
        InviteByMessageMessage = "\u5728 [APP_NAME] \u4E0A\u52A0\u5165\u6211\uFF0C\u592A\u68D2\u4E86\uFF01[APP_INVITE_URL]";
        InviteByEmailSubject = "\u5728 [APP_NAME]\u4E0A\u52A0\u5165\u4E86";
    }
}
