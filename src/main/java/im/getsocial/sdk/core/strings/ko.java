/*
 * Fills in the Korean text for the SDK's UI by assigning a string literal to each inherited
 * LanguageStrings field inside the class's one constructor. Nothing needs calling after
 * construction. The base constructor runs first, and the assignments below then replace its values
 * in source order. Most entries are plain labels. A few are format patterns (%d, %1.0f) or carry
 * bracketed tokens such as [APP_NAME] and [OTHER_USER_DISPLAY_NAME], and those markers must
 * survive any change to the Korean wording.
 */
package im.getsocial.sdk.core.strings;

/**
 * Korean strings. Each entry overrides the empty default set by super().
 */
public class ko extends LanguageStrings {

    /**
     * No fields or other methods are declared here, so each key assigned below is inherited. A key
     * this constructor skips keeps the base value, and every new ko() redoes all the assignments.
     */
    public ko() {
        // Java runs this before any statement below, so the Korean values replace the base ones
        // rather than the other way round.
        super();
        LogInConnectWithFacebook = "Facebook으로 연결";
        LogInWithEmail = "이메일로 로그인";
        SignUpTitle = "회원가입";
        SignInTitle = "로그인";
        // The last 19 characters of both terms texts are styled as the link, and a text shorter
        // than 19 characters makes setSpan throw.
        TermsAndConditionsText = "계정을 만들면 이용약관에 동의하는 것으로 간주됩니다.";
        // TermsAndConditionsText is 29 characters and this text is 26, so both exceed the
        // 19-character minimum. Only the former ends with a full stop.
        TermsAndConditions = "로그인하면 이용약관에 동의하는 것으로 간주됩니다";
        OkButton = "확인";
        OrText = "또는";
        BackButton = "뒤로";
        NextButton = "다음";
        CancelButton = "취소";
        PostButton = "게시";
        SendButton = "보내기";
        SaveButton = "저장";

        ///////////////////// APP ///////////////////////////////////////////

        /// No connection dialog ///
        ConnectionLostTitle = "연결 끊김";
        ConnectionLostMessage = "이런! 인터넷 연결이 끊긴 것 같아요. 다시 연결해 주세요.";

        /// Offline overlay
        NoInternetConnection = "인터넷 연결 없음";
        LeaveButton = "나가기";
        Followers = "팔로워";
        Following = "팔로잉";
        CopyContentTitle = "메시지 옵션";
        PullDownToRefresh = "아래로 당겨서 새로고침";
        PullUpToLoadMore = "위로 당겨서 더 불러오기";
        ReleaseToRefresh = "놓으면 새로고침";
        ReleaseToLoadMore = "놓으면 더 불러오기";
        ErrorAlertMessageTitle = "이런!";
        // Unlike in the ja class, this differs from SignUpGenericErrorMessage, which opens with
        // 이런. The two are separate fields either way.
        ErrorAlertMessage = "문제가 발생했어요. 다시 시도해 주세요!";
        InviteFriends = "친구 초대";
        NoFriendsPlaceholderTitle = "친구 찾기";
        NoFriendsPlaceholderMessage = "친구를 초대하고 소셜 기능을 마음껏 즐겨 보세요";

        ///////////////////// TIMESTAMP STRINGS ///////////////////////////////////////////
        TimestampJustNow = "방금";
        // Float patterns with zero decimals, so a value of 3.0 renders the count as "3". Each
        // pattern must keep exactly one float conversion.
        TimestampSeconds = "%1.0f초 전";
        // The space before 전 is part of each pattern, and %1.0f rounds half up, so 2.5 gives "3분
        // 전" and 45.0 gives "45분 전". Passing an Integer instead of a floating-point value would
        // throw IllegalFormatConversionException.
        TimestampMinutes = "%1.0f분 전";
        TimestampHours = "%1.0f시간 전";
        TimestampDays = "%1.0f일 전";
        TimestampWeeks = "%1.0f주 전";
        TimestampYesterday = "어제";

        ///////////////////// IMAGE PICKER ///////////////////////////////////////////

        TakeScreenshotOption = "스크린샷 찍기";
        TakePhotoOption = "사진 찍기";
        ChooseExistingPhotoOption = "기존 사진 선택";
        ChoosePhoto = "사진 선택";
        RetakePhotoButton = "다시 찍기";
        UsePhotoButton = "사용";

        ///////////////////// SOCIAL BAR OVERLAY ///////////////////////////////////////////////////////

        MenuTitle = "소셜 바";

        ///////////////////// LOG IN ///////////////////////////////////////////////////////////////////

        LogInTitle = "로그인";
        LogInEmailPlaceholder = "이메일 또는 사용자 이름";
        // Shares 로그인 with LogInTitle and SignInTitle, but all three are independent fields.
        LogIn = "로그인";
        LogInForgotPassword = "비밀번호를 잊으셨나요?";
        LogInSignUp = "이메일로 가입하기";
        LogInEmailEmptyErrorMessage = "누구신지 알 수 있도록 이메일 또는 사용자 이름을 입력해 주세요";
        LogInPasswordEmptyErrorMessage = "비밀번호 없이는 들어갈 수 없어요!";
        LogInInvalidCredentialsErrorMessage = "입력한 정보와 일치하는 계정이 없어요";

        ///////////////////// SIGN UP //////////////////////////////////////////////////////////////////

        SignUpPasswordInvalidErrorMessage = "비밀번호는 6자 이상이어야 해요";
        SignUpUsernamePlaceholder = "사용자 이름";
        EmailTitle = "이메일";
        PasswordTitle = "비밀번호";
        SignUpPassword2Placeholder = "비밀번호 확인";
        SignUpUsernameEmptyErrorMessage = "사용자 이름을 무엇으로 할까요?";
        SignUpEmailEmptyErrorMessage = "로그인에 사용할 이메일을 입력해 주세요";
        SignUpEmailInvalidErrorMessage = "음, 올바르지 않은 것 같아요. 확인 후 다시 시도해 주세요!";
        SignUpPasswordEmptyErrorMessage = "계정을 안전하게 지키려면 비밀번호를 정해 주세요";
        SignUpReenterPasswordEmptyErrorMessage = "확인을 위해 비밀번호를 한 번 더 입력해 주세요";
        SignUpPasswordMismatchErrorMessage = "비밀번호가 일치하지 않아요. 다시 시도해 주세요.";
        SignUpUsernameInUseErrorMessage = "죄송해요, 이미 사용 중인 사용자 이름이에요!";
        SignUpEmailInUseErrorMessage = "이 이메일 주소로 가입된 계정이 이미 있어요...";
        SignUpGenericErrorMessage = "이런, 문제가 발생했어요. 다시 시도해 주세요!";
        // The 4 and the restriction on special characters and spaces are likewise only described
        // here and are not checked by this class.
        SignUpUsernameInvalidErrorMessage = "사용자 이름은 4자 이상이어야 하며, 특수 문자나 공백은 사용할 수 없어요.";

        ///////////////////// FORGOT PASSWORD //////////////////////////////////////////////////////////

        ForgotPasswordTitle = "비밀번호를 잊으셨나요?";
        ForgotPasswordDirections = "걱정 마세요! 가입할 때 사용한 이메일을 입력하시면 새 비밀번호를 만들 수 있는 링크를 보내 드릴게요.";
        RememberPasswordConfirmationTitle = "이메일 전송 완료";
        // The seven-day expiry is written into the sentence rather than passed in as a value.
        RememberPasswordConfirmationDirections = "받은편지함(또는 스팸함)에서 비밀번호 재설정 링크가 담긴 이메일을 확인해 주세요. 링크는 7일 후에 만료돼요.";
        RememberPasswordEmailEmptyErrorMessage = "비밀번호 재설정 링크를 보내려면 이메일 주소가 필요해요";
        RememberPasswordEmailInvalidErrorMessage = "이메일 주소에 문제가 있어요";
        RememberPasswordEmailInvalidCredentialsErrorMessage = "음, 이 이메일 주소로 가입된 계정이 없어요";

        ///////////////////// ACTIVITY /////////////////////////////////////////////////////////////////

        ActivityTitle = "활동";
        ActivityNewStatusButton = "상태";
        ActivityNewPhotoButton = "사진";
        ActivityPostPlaceholder = "무슨 생각을 하고 있나요?";
        ActivityAllNoActivitiesPlaceholderTitle = "활동 없음";
        ActivityAllNoActivitiesPlaceholderMessage = "아직 여기에는 활동이 없어요. 먼저 시작해 보는 건 어때요?";
        // "%d" takes the integer count. The singular form below is used for a count of 1.
        ActivityMoreActivityButton = "새 활동 %d개";
        // The Korean counter 개 does not inflect, so the singular key matches the plural one, and 1
        // gives "새 활동 1개". The count sits after the noun here and before it in ja; the formatter
        // fills %d wherever it stands.
        ActivityOneMoreActivityButton = "새 활동 %d개";
        ActivityInAppPurchaseAnonymousUser = "누군가";
        ActivityInAppPurchaseCTA = "지금 받기";

        ///////////////////// ACTIVITY LIKES AND COMMENTS //////////////////////////////////////////////

        ViewCommentsLink = "댓글";
        // For the same reason, both comment links hold 댓글 and both like links below hold 좋아요.
        ViewCommentLink = "댓글";
        CommentsTitle = "댓글";
        CommentsPostPlaceholder = "댓글 달기";
        CommentsMoreCommentsButton = "이전 댓글 보기";
        // Integer pattern: a count of 3 gives "좋아요 3개".
        LikesTitle = "좋아요 %d개";
        ViewLikesLink = "좋아요";
        ViewLikeLink = "좋아요";

        ///////////////////// PROFILE //////////////////////////////////////////////////////////////////

        ProfileSendChatMessageButton = "채팅 시작";
        UploadProfilePictureFailure = "사진을 업로드하지 못했어요. 다시 시도해 주세요";

        ///////////////////// LEADERBOARDS /////////////////////////////////////////////////////////////

        LeaderboardsListTitle = "순위표";
        LeaderboardNoScore = "아직 점수 없음";
        LeaderboardRank = "순위";
        LeaderboardWorldButton = "전 세계";
        LeaderboardSuggestedPlayers = "추천";
        LeaderboardPlaceholderTitle = "이런!";
        LeaderboardWorldNoScoresMessage = "아직 이 순위표에 점수를 올린 플레이어가 없어요. 첫 번째 주인공이 되어 보세요!";

        ///////////////////// ACHIEVEMENTS /////////////////////////////////////////////////////////////

        AchievementsTitle = "업적";

        ///////////////////// SETTINGS /////////////////////////////////////////////////////////////////

        SettingsTitle = "설정";
        SettingsItemPrivacyPolicy = "개인정보 처리방침";
        SettingsItemLogOut = "로그아웃";
        SettingsSharePurchases = "구매 공유";
        HelpAndSupportTitle = "도움말 및 지원";

        ///////////////////// NOTIFICATIONS ///////////////////////////////////////////////////////////

        AchievementUnlockTitle = "업적 달성!";
        TopNotificationHighscoreMessageLoggedIn = "새 최고 점수가 저장되었어요!";
        TopNotificationSaveGameMessageLoggedIn = "로그인 완료! 이제 모든 진행 상황이 저장돼요.";
        TopNotificationAchievementMessageLoggedOut = "이 업적을 저장할까요?";
        TopNotificationHighscoreMessageLoggedOut = "이 점수를 저장할까요?";
        TopNotificationSaveGameMessageLoggedOut = "앗, 로그인하지 않아서 아무것도 저장되지 않아요";
        TopNotificationButtonLoggedOut = "보기";

        ///////////////////// NOTIFICATION LIST //////////////////////////////////////////////////////

        NotificationTitle = "알림";
        // Each of these four notifications starts with the same double-asterisked
        // [OTHER_USER_DISPLAY_NAME] token as in the ja and nb classes, followed directly by 님이.
        // The token must stay verbatim.
        NotificationCommentedOnActivity = "**[OTHER_USER_DISPLAY_NAME]**님이 회원님의 활동에 댓글을 남겼어요. 답글을 달아 보세요...";
        NotificationLikedActivity = "**[OTHER_USER_DISPLAY_NAME]**님이 회원님의 활동을 좋아해요. 대박!";
        NotificationLikedComment = "**[OTHER_USER_DISPLAY_NAME]**님이 회원님의 댓글을 좋아해요. 멋져요.";
        NotificationFollowUser = "**[OTHER_USER_DISPLAY_NAME]**님이 회원님을 팔로우해요. 인기 최고!";
        NotificationPlaceholderTitle = "알림이 없나요?";
        NotificationPlaceholderMessage = "아직 회원님의 활동에 좋아요나 댓글을 남긴 사람이 없어요.";
        NotificationPlaceholderButton = "활동 게시";

        ///////////////////// CHAT LIST ////////////////////////////////////////////////////////////////

        ChatListTitle = "채팅";
        ChatListPlaceholderTitle = "안녕하세요!";
        ChatListPlaceholderMessage = "아직 채팅이 없어요. 어서 친구들과 어울려 보세요!";
        ChatListInviteFriendsPlaceholderMessage = "친구를 초대해서 채팅을 시작해 보세요!";
        ChatInputFieldPlaceholder = "메시지를 입력하세요";
        ChatListBlockUser = "차단";
        // Same text as TimestampYesterday, but a separate key that can change independently.
        ChatViewTimestampYesterday = "어제";
        ChatViewMessageFailure = "메시지를 전송하지 못했어요. 나중에 다시 시도해 주세요.";
        ChatLogInFailure = "지금은 채팅을 사용할 수 없어요";
        ChatListCreateGroup = "새 그룹 만들기";

        ////////////////////// GROUP CHAT //////////////////////////////////////////////////////////////

        GroupChatCreateNoFollowingsAlertMessage = "그룹 채팅을 만들려면 다른 사용자를 팔로우해야 해요.";
        GroupChatRemoveUser = "내보내기";
        GroupChatAddParticipants = "참여자 추가";
        GroupNameHint = "그룹 이름 입력";
        CreateGroupTitle = "그룹 만들기";
        EditGroupTitle = "그룹 편집";
        GroupChatNoName = "그룹 이름을 입력해 주세요";
        // The 2 is literal text. It states the participant minimum without setting it.
        GroupChatNoParticipants = "그룹에는 참여자가 2명 이상 있어야 해요";
        ChatUploadImageFail = "전송하지 못했어요. 탭하여 다시 시도하세요.";
        ChatListImageText = "이미지";
        ChatMessageUpdateGame = "채팅하려면 친구가 앱을 업데이트해야 해요.";
        ChatMessageUpdateYou = "앱을 업데이트하고 채팅을 시작하세요!";

        ///////////////////////////////////////////////////////////////////////////////////////
        //////////////////////////// GET SOCIAL SOCIAL BAR ////////////////////////////////////
        ///////////////////////////////////////////////////////////////////////////////////////

        NewChatToolTip = "채팅을 시작하세요!";
        CopyLink = "링크 복사";
        // [APP_NAME] and [APP_INVITE_URL] are tokens that are replaced outside this class. They
        // must appear exactly as written. The message also goes through String.format, so it must
        // not contain a "%" sign.
        InviteByMessageMessage = "[APP_NAME]에서 나랑 같이 하자, 진짜 재밌어! [APP_INVITE_URL]";
        // The email subject uses only [APP_NAME]; the invite URL token appears only in
        // InviteByMessageMessage.
        InviteByEmailSubject = "[APP_NAME]에서 나랑 같이 하자";

    }
}
