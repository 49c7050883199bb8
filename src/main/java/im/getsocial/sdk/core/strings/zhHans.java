/*
 * Supplies the Simplified Chinese text for the SDK's screens. The constructor assigns one string
 * to each inherited field, grouped by screen: login and sign-up, feed, comments and likes,
 * profile, leaderboards, settings, notifications, chat, group chat and invites. No other logic
 * runs here; other code reads the values from the fields of an instance. Some values are format
 * patterns, and some carry bracketed tokens. Their conversions and tokens have to survive any
 * change to the wording around them.
 */
package im.getsocial.sdk.core.strings;

/**
 * Simplified Chinese strings. Each entry overrides the empty default set by super().
 */
public class zhHans extends LanguageStrings {

    public zhHans() {
        // The base constructor runs first, so every assignment below replaces the value it set. A
        // field that is not assigned here keeps the base value.
        super();
        LogInConnectWithFacebook = "通过 Facebook 连接";
        LogInWithEmail = "使用邮箱登录";
        SignUpTitle = "注册";
        SignInTitle = "登录";
        // The last 19 characters of both terms texts are styled as the link, and a text shorter
        // than 19 characters makes setSpan throw.
        TermsAndConditionsText = "创建账户即表示您已阅读并同意我们的服务条款。";
        // This text is exactly 19 characters long. The one above is 22, counting its full-width
        // full stop. Both therefore meet the minimum length the comment above describes, and this
        // one has no character to spare.
        TermsAndConditions = "登录即表示您已阅读并同意我们的服务条款";
        OkButton = "确定";
        OrText = "或";
        BackButton = "返回";
        NextButton = "下一步";
        CancelButton = "取消";
        PostButton = "发布";
        SendButton = "发送";
        SaveButton = "保存";

        ///////////////////// APP ///////////////////////////////////////////

        /// No connection dialog ///
        ConnectionLostTitle = "连接已断开";
        ConnectionLostMessage = "哎呀！您的网络连接似乎已断开，请重新连接。";

        /// Offline overlay
        NoInternetConnection = "无网络连接";
        LeaveButton = "退出";
        Followers = "粉丝";
        Following = "关注";
        CopyContentTitle = "消息选项";
        PullDownToRefresh = "下拉刷新";
        PullUpToLoadMore = "上拉加载更多";
        ReleaseToRefresh = "松开即可刷新";
        ReleaseToLoadMore = "松开即可加载更多";
        // The same exclamation is also assigned to LeaderboardPlaceholderTitle further down. The
        // two fields are separate, so editing one leaves the other unchanged.
        ErrorAlertMessageTitle = "哎呀！";
        ErrorAlertMessage = "出错了，请重试！";
        InviteFriends = "邀请好友";
        NoFriendsPlaceholderTitle = "查找好友";
        NoFriendsPlaceholderMessage = "邀请好友，畅享完整的社交体验";

        ///////////////////// TIMESTAMP STRINGS ///////////////////////////////////////////
        TimestampJustNow = "刚刚";
        // Float patterns with zero decimals, so a value of 3.0 renders the count as "3". Each
        // pattern must keep exactly one float conversion.
        TimestampSeconds = "%1.0f秒前";
        // Java's Formatter rounds %f half up. A value of 2.5 therefore renders as "3分钟前", and 2.4
        // renders as "2分钟前". Chinese needs no plural form for the unit, so one pattern covers
        // every count.
        TimestampMinutes = "%1.0f分钟前";
        TimestampHours = "%1.0f小时前";
        TimestampDays = "%1.0f天前";
        TimestampWeeks = "%1.0f周前";
        // ChatViewTimestampYesterday below holds the same word in its own field. Changing this one
        // does not change the chat view.
        TimestampYesterday = "昨天";

        ///////////////////// IMAGE PICKER ///////////////////////////////////////////

        TakeScreenshotOption = "截屏";
        TakePhotoOption = "拍照";
        ChooseExistingPhotoOption = "从相册选择";
        ChoosePhoto = "选择照片";
        RetakePhotoButton = "重拍";
        UsePhotoButton = "使用";

        ///////////////////// SOCIAL BAR OVERLAY ///////////////////////////////////////////////////////

        MenuTitle = "社交栏";

        ///////////////////// LOG IN ///////////////////////////////////////////////////////////////////

        LogInTitle = "登录";
        LogInEmailPlaceholder = "邮箱或用户名";
        LogIn = "登录";
        LogInForgotPassword = "忘记密码？";
        LogInSignUp = "使用邮箱注册";
        LogInEmailEmptyErrorMessage = "请输入您的邮箱或用户名，让我们知道您是谁";
        LogInPasswordEmptyErrorMessage = "没有密码可进不来哦！";
        LogInInvalidCredentialsErrorMessage = "没有与这些信息匹配的账户";

        ///////////////////// SIGN UP //////////////////////////////////////////////////////////////////

        SignUpPasswordInvalidErrorMessage = "密码长度至少为 6 个字符";
        SignUpUsernamePlaceholder = "用户名";
        EmailTitle = "邮箱";
        PasswordTitle = "密码";
        SignUpPassword2Placeholder = "再次输入密码";
        SignUpUsernameEmptyErrorMessage = "您想用什么用户名？";
        SignUpEmailEmptyErrorMessage = "请输入您要用来登录的邮箱";
        SignUpEmailInvalidErrorMessage = "嗯，好像不太对。请检查后重试！";
        SignUpPasswordEmptyErrorMessage = "请设置密码以保护您的账户";
        SignUpReenterPasswordEmptyErrorMessage = "请再次输入密码以确认";
        SignUpPasswordMismatchErrorMessage = "两次输入的密码不一致，请重试。";
        SignUpUsernameInUseErrorMessage = "抱歉，该用户名已被占用！";
        SignUpEmailInUseErrorMessage = "该邮箱地址已注册过账户……";
        SignUpGenericErrorMessage = "哎呀，出错了，请重试！";
        // Like the password message, the 4 is fixed wording with no conversion. If the rule it
        // describes changes, the text must be edited by hand.
        SignUpUsernameInvalidErrorMessage = "用户名至少需要 4 个字符，且不能包含特殊字符或空格。";

        ///////////////////// FORGOT PASSWORD //////////////////////////////////////////////////////////

        ForgotPasswordTitle = "忘记密码？";
        ForgotPasswordDirections = "没关系！只需输入您注册时使用的邮箱，我们就会给您发送一个用于设置新密码的链接。";
        RememberPasswordConfirmationTitle = "邮件已发送";
        RememberPasswordConfirmationDirections = "请在收件箱（或垃圾邮件文件夹）中查收我们发送的邮件，其中包含重置密码的链接。该链接将在 7 天后失效。";
        RememberPasswordEmailEmptyErrorMessage = "我们需要您的邮箱地址来发送重置密码的链接";
        RememberPasswordEmailInvalidErrorMessage = "该邮箱地址有误";
        RememberPasswordEmailInvalidCredentialsErrorMessage = "嗯，没有找到与该邮箱地址关联的账户";

        ///////////////////// ACTIVITY /////////////////////////////////////////////////////////////////

        ActivityTitle = "动态";
        ActivityNewStatusButton = "状态";
        ActivityNewPhotoButton = "照片";
        ActivityPostPlaceholder = "说点什么吧！";
        ActivityAllNoActivitiesPlaceholderTitle = "暂无动态";
        ActivityAllNoActivitiesPlaceholderMessage = "这里还没有动态。何不由你来开个头？";
        // "%d" takes the integer count. The singular form below is used for a count of 1.
        ActivityMoreActivityButton = "%d 条新动态";
        // This is the same text as the plural field above, because Chinese does not inflect the
        // noun for the count. "1 条新动态" and "5 条新动态" differ only in the number filled into %d.
        ActivityOneMoreActivityButton = "%d 条新动态";
        ActivityInAppPurchaseAnonymousUser = "有人";
        ActivityInAppPurchaseCTA = "立即获取";

        ///////////////////// ACTIVITY LIKES AND COMMENTS //////////////////////////////////////////////

        ViewCommentsLink = "条评论";
        // These two fields hold the same measure word plus noun, with no %d of their own, so the
        // text stays the same whatever the count.
        ViewCommentLink = "条评论";
        CommentsTitle = "评论";
        CommentsPostPlaceholder = "发表评论";
        CommentsMoreCommentsButton = "查看更早的评论";
        // Unlike the two link texts below it, this title carries the count itself through %d. An
        // argument formatted with %d must be an integral type, because Java's Formatter rejects a
        // floating-point value with IllegalFormatConversionException.
        LikesTitle = "%d 个赞";
        ViewLikesLink = "个赞";
        ViewLikeLink = "个赞";

        ///////////////////// PROFILE //////////////////////////////////////////////////////////////////

        ProfileSendChatMessageButton = "开始聊天";
        UploadProfilePictureFailure = "图片上传失败，请重试";

        ///////////////////// LEADERBOARDS /////////////////////////////////////////////////////////////

        LeaderboardsListTitle = "排行榜";
        LeaderboardNoScore = "暂无分数";
        LeaderboardRank = "排名";
        LeaderboardWorldButton = "全球";
        LeaderboardSuggestedPlayers = "推荐";
        LeaderboardPlaceholderTitle = "哎呀！";
        LeaderboardWorldNoScoresMessage = "还没有玩家在此排行榜提交分数。快来争当第一吧！";

        ///////////////////// ACHIEVEMENTS /////////////////////////////////////////////////////////////

        AchievementsTitle = "成就";

        ///////////////////// SETTINGS /////////////////////////////////////////////////////////////////

        SettingsTitle = "设置";
        SettingsItemPrivacyPolicy = "隐私政策";
        SettingsItemLogOut = "退出登录";
        SettingsSharePurchases = "分享购买";
        HelpAndSupportTitle = "帮助与支持";

        ///////////////////// NOTIFICATIONS ///////////////////////////////////////////////////////////

        AchievementUnlockTitle = "成就已解锁！";
        TopNotificationHighscoreMessageLoggedIn = "新的最高分已保存！";
        TopNotificationSaveGameMessageLoggedIn = "太棒了，您已登录！现在所有进度都会被保存。";
        TopNotificationAchievementMessageLoggedOut = "想保存这个成就吗？";
        TopNotificationHighscoreMessageLoggedOut = "想保存这个分数吗？";
        TopNotificationSaveGameMessageLoggedOut = "糟糕，您尚未登录，所以任何内容都不会被保存";
        TopNotificationButtonLoggedOut = "查看";

        ///////////////////// NOTIFICATION LIST //////////////////////////////////////////////////////

        NotificationTitle = "通知";
        // All four notification texts start with the same bracketed token wrapped in double
        // asterisks, followed by the Chinese sentence. The token and its asterisks must stay
        // character for character as written, or the display name will not be put in.
        NotificationCommentedOnActivity = "**[OTHER_USER_DISPLAY_NAME]** 评论了你的动态，快回复吧……";
        NotificationLikedActivity = "**[OTHER_USER_DISPLAY_NAME]** 赞了你的动态，天哪！";
        NotificationLikedComment = "**[OTHER_USER_DISPLAY_NAME]** 赞了你的评论，干得漂亮。";
        NotificationFollowUser = "**[OTHER_USER_DISPLAY_NAME]** 关注了你，你真受欢迎！";
        NotificationPlaceholderTitle = "没有通知？";
        NotificationPlaceholderMessage = "还没有人赞过或评论过你的动态。";
        NotificationPlaceholderButton = "发布动态";

        ///////////////////// CHAT LIST ////////////////////////////////////////////////////////////////

        ChatListTitle = "聊天";
        ChatListPlaceholderTitle = "你好！";
        ChatListPlaceholderMessage = "你还没有任何聊天。来吧，和大家聊起来！";
        ChatListInviteFriendsPlaceholderMessage = "邀请好友开始聊天吧！";
        ChatInputFieldPlaceholder = "说点什么吧！";
        ChatListBlockUser = "屏蔽";
        // This duplicates TimestampYesterday in a separate field, so the chat list and the feed
        // timestamps can be worded apart if needed.
        ChatViewTimestampYesterday = "昨天";
        ChatViewMessageFailure = "消息发送失败，请稍后重试。";
        ChatLogInFailure = "聊天功能暂时不可用";
        ChatListCreateGroup = "创建新群组";

        ////////////////////// GROUP CHAT //////////////////////////////////////////////////////////////

        GroupChatCreateNoFollowingsAlertMessage = "你需要先关注一些用户才能创建群聊。";
        GroupChatRemoveUser = "移除";
        GroupChatAddParticipants = "添加成员";
        GroupNameHint = "输入群组名称";
        CreateGroupTitle = "创建群组";
        EditGroupTitle = "编辑群组";
        GroupChatNoName = "请输入群组名称";
        GroupChatNoParticipants = "群组至少需要 2 名成员";
        ChatUploadImageFail = "发送失败，点按重试。";
        ChatListImageText = "图片";
        ChatMessageUpdateGame = "你的好友需要更新应用才能聊天。";
        ChatMessageUpdateYou = "更新应用即可开始聊天！";

        ///////////////////////////////////////////////////////////////////////////////////////
        //////////////////////////// GET SOCIAL SOCIAL BAR ////////////////////////////////////
        ///////////////////////////////////////////////////////////////////////////////////////

        NewChatToolTip = "开始聊天吧！";
        CopyLink = "复制链接";
        // [APP_NAME] and [APP_INVITE_URL] are tokens that are replaced outside this class. They
        // must appear exactly as written. The message also goes through String.format, so it must
        // not contain a "%" sign.
        InviteByMessageMessage = "快来 [APP_NAME] 和我一起玩吧，超好玩！[APP_INVITE_URL]";
        // The subject carries only the app-name token and no invite URL token. Like the message
        // above, it must keep the token exactly as spelled.
        InviteByEmailSubject = "快来 [APP_NAME] 和我一起玩吧";

    }
}
