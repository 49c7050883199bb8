/*
 * Fills in the Japanese text for the SDK's UI by assigning a string literal to each inherited
 * LanguageStrings field inside the class's one constructor. Creating an instance is all it needs.
 * The base constructor runs first, and the assignments then replace its values in source order, so
 * the object is complete when new ja() returns. Most entries are plain labels. Some are format
 * patterns (%d, %1.0f) or carry bracketed tokens such as [APP_NAME], and those markers must be
 * kept as written whenever the wording is edited.
 */
package im.getsocial.sdk.core.strings;

/**
 * Japanese strings. Each entry overrides the empty default set by super().
 */
public class ja extends LanguageStrings {

    /**
     * The class declares no fields or other methods, so every key below is an inherited field. A
     * key not assigned here keeps whatever the base constructor left in it, and each new ja()
     * repeats the whole set of assignments.
     */
    public ja() {
        // Java runs the base constructor before any statement below, so these assignments
        // overwrite its values and are never overwritten by it.
        super();
        LogInConnectWithFacebook = "Facebookで接続";
        LogInWithEmail = "メールアドレスでログイン";
        SignUpTitle = "新規登録";
        SignInTitle = "ログイン";
        // The last 19 characters of both terms texts are styled as the link, and a text shorter
        // than 19 characters makes setSpan throw.
        TermsAndConditionsText = "アカウントを作成すると、利用規約に同意したものとみなされます。";
        // TermsAndConditionsText is 31 characters long and this text is 26, so both are above the
        // 19-character minimum. This one ends without the full stop the other has.
        TermsAndConditions = "ログインすると、利用規約に同意したものとみなされます";
        OkButton = "OK";
        OrText = "または";
        BackButton = "戻る";
        NextButton = "次へ";
        CancelButton = "キャンセル";
        PostButton = "投稿";
        SendButton = "送信";
        SaveButton = "保存";

        ///////////////////// APP ///////////////////////////////////////////

        /// No connection dialog ///
        ConnectionLostTitle = "接続が切れました";
        ConnectionLostMessage = "インターネット接続が切れてしまったようです。もう一度接続してください。";

        /// Offline overlay
        NoInternetConnection = "インターネットに接続されていません";
        LeaveButton = "終了";
        Followers = "フォロワー";
        Following = "フォロー中";
        CopyContentTitle = "メッセージのオプション";
        PullDownToRefresh = "下に引いて更新";
        PullUpToLoadMore = "上に引いてさらに読み込む";
        ReleaseToRefresh = "指を離して更新";
        ReleaseToLoadMore = "指を離してさらに読み込む";
        ErrorAlertMessageTitle = "おっと！";
        // Holds the same text as SignUpGenericErrorMessage further down, but the two are separate
        // fields, so editing one leaves the other unchanged.
        ErrorAlertMessage = "問題が発生しました。もう一度お試しください。";
        InviteFriends = "友達を招待";
        NoFriendsPlaceholderTitle = "友達を探す";
        NoFriendsPlaceholderMessage = "友達を招待して、ソーシャル機能をフルに楽しみましょう";

        ///////////////////// TIMESTAMP STRINGS ///////////////////////////////////////////
        TimestampJustNow = "たった今";
        // Float patterns with zero decimals, so a value of 3.0 renders the count as "3". Each
        // pattern must keep exactly one float conversion.
        TimestampSeconds = "%1.0f秒前";
        // Under java.util.Formatter, %1.0f rounds half up and pads to at least one character, so
        // 2.5 gives "3分前" and 12.0 gives "12分前". An Integer argument would throw
        // IllegalFormatConversionException instead.
        TimestampMinutes = "%1.0f分前";
        TimestampHours = "%1.0f時間前";
        TimestampDays = "%1.0f日前";
        TimestampWeeks = "%1.0f週間前";
        TimestampYesterday = "昨日";

        ///////////////////// IMAGE PICKER ///////////////////////////////////////////

        TakeScreenshotOption = "スクリーンショットを撮る";
        TakePhotoOption = "写真を撮る";
        ChooseExistingPhotoOption = "既存の写真から選択";
        ChoosePhoto = "写真を選択";
        RetakePhotoButton = "撮り直す";
        UsePhotoButton = "使用";

        ///////////////////// SOCIAL BAR OVERLAY ///////////////////////////////////////////////////////

        MenuTitle = "ソーシャルバー";

        ///////////////////// LOG IN ///////////////////////////////////////////////////////////////////

        LogInTitle = "ログイン";
        LogInEmailPlaceholder = "メールアドレスまたはユーザー名";
        // LogInTitle, LogIn and SignInTitle all hold ログイン as three independent fields, so
        // rewording one does not carry over to the others.
        LogIn = "ログイン";
        LogInForgotPassword = "パスワードをお忘れですか？";
        LogInSignUp = "メールアドレスで新規登録";
        LogInEmailEmptyErrorMessage = "メールアドレスまたはユーザー名を入力してください";
        LogInPasswordEmptyErrorMessage = "パスワードがないとログインできません！";
        LogInInvalidCredentialsErrorMessage = "入力された情報に一致するアカウントがありません";

        ///////////////////// SIGN UP //////////////////////////////////////////////////////////////////

        SignUpPasswordInvalidErrorMessage = "パスワードは6文字以上で入力してください";
        SignUpUsernamePlaceholder = "ユーザー名";
        EmailTitle = "メールアドレス";
        PasswordTitle = "パスワード";
        SignUpPassword2Placeholder = "パスワード（確認）";
        SignUpUsernameEmptyErrorMessage = "ユーザー名を決めてください";
        SignUpEmailEmptyErrorMessage = "ログインに使うメールアドレスを入力してください";
        SignUpEmailInvalidErrorMessage = "入力内容が正しくないようです。確認してもう一度お試しください。";
        SignUpPasswordEmptyErrorMessage = "アカウントを守るため、パスワードを設定してください";
        SignUpReenterPasswordEmptyErrorMessage = "確認のため、パスワードをもう一度入力してください";
        SignUpPasswordMismatchErrorMessage = "パスワードが一致しません。もう一度お試しください。";
        SignUpUsernameInUseErrorMessage = "申し訳ありません。このユーザー名はすでに使われています。";
        SignUpEmailInUseErrorMessage = "このメールアドレスのアカウントはすでに存在します…";
        SignUpGenericErrorMessage = "問題が発生しました。もう一度お試しください。";
        // Likewise, the 4 and the ban on special characters and spaces are stated only in this
        // text. Nothing in this class checks a username.
        SignUpUsernameInvalidErrorMessage = "ユーザー名は4文字以上で、特殊文字やスペースは使えません。";

        ///////////////////// FORGOT PASSWORD //////////////////////////////////////////////////////////

        ForgotPasswordTitle = "パスワードをお忘れですか？";
        ForgotPasswordDirections = "ご安心ください。登録したメールアドレスを入力すると、新しいパスワードを設定するためのリンクをお送りします。";
        RememberPasswordConfirmationTitle = "メールを送信しました";
        // The seven-day link lifetime is also written into the sentence rather than passed in.
        RememberPasswordConfirmationDirections = "受信トレイ（または迷惑メールフォルダ）に、パスワード再設定用のリンクが記載されたメールが届いているか確認してください。リンクの有効期限は7日間です。";
        RememberPasswordEmailEmptyErrorMessage = "パスワード再設定用のリンクをお送りするため、メールアドレスを入力してください";
        RememberPasswordEmailInvalidErrorMessage = "このメールアドレスには問題があります";
        RememberPasswordEmailInvalidCredentialsErrorMessage = "このメールアドレスのアカウントは見つかりませんでした";

        ///////////////////// ACTIVITY /////////////////////////////////////////////////////////////////

        ActivityTitle = "アクティビティ";
        ActivityNewStatusButton = "ステータス";
        ActivityNewPhotoButton = "写真";
        ActivityPostPlaceholder = "いまどうしてる？";
        ActivityAllNoActivitiesPlaceholderTitle = "アクティビティはありません";
        ActivityAllNoActivitiesPlaceholderMessage = "まだアクティビティがありません。あなたから始めてみませんか？";
        // "%d" takes the integer count. The singular form below is used for a count of 1.
        ActivityMoreActivityButton = "%d件の新しいアクティビティ";
        // Japanese counters do not change for a single item, so the singular key repeats the
        // plural text. With %d, a count of 1 renders as "1件の新しいアクティビティ" and 12 as
        // "12件の新しいアクティビティ".
        ActivityOneMoreActivityButton = "%d件の新しいアクティビティ";
        ActivityInAppPurchaseAnonymousUser = "誰か";
        ActivityInAppPurchaseCTA = "今すぐ入手";

        ///////////////////// ACTIVITY LIKES AND COMMENTS //////////////////////////////////////////////

        ViewCommentsLink = "コメント";
        // For the same reason, ViewCommentLink matches ViewCommentsLink, and ViewLikeLink matches
        // ViewLikesLink below.
        ViewCommentLink = "コメント";
        CommentsTitle = "コメント";
        CommentsPostPlaceholder = "コメントを書く";
        CommentsMoreCommentsButton = "以前のコメントを表示";
        // An integer pattern like the activity buttons, so a count of 8 gives "8件のいいね".
        LikesTitle = "%d件のいいね";
        ViewLikesLink = "いいね";
        ViewLikeLink = "いいね";

        ///////////////////// PROFILE //////////////////////////////////////////////////////////////////

        ProfileSendChatMessageButton = "チャットを開始";
        UploadProfilePictureFailure = "画像をアップロードできませんでした。もう一度お試しください";

        ///////////////////// LEADERBOARDS /////////////////////////////////////////////////////////////

        LeaderboardsListTitle = "ランキング";
        LeaderboardNoScore = "スコアはまだありません";
        LeaderboardRank = "順位";
        LeaderboardWorldButton = "世界";
        LeaderboardSuggestedPlayers = "おすすめ";
        LeaderboardPlaceholderTitle = "あれれ！";
        LeaderboardWorldNoScoresMessage = "このランキングにはまだ誰もスコアを登録していません。一番乗りを目指しましょう！";

        ///////////////////// ACHIEVEMENTS /////////////////////////////////////////////////////////////

        AchievementsTitle = "実績";

        ///////////////////// SETTINGS /////////////////////////////////////////////////////////////////

        SettingsTitle = "設定";
        SettingsItemPrivacyPolicy = "プライバシーポリシー";
        SettingsItemLogOut = "ログアウト";
        SettingsSharePurchases = "購入をシェア";
        HelpAndSupportTitle = "ヘルプとサポート";

        ///////////////////// NOTIFICATIONS ///////////////////////////////////////////////////////////

        AchievementUnlockTitle = "実績を解除しました！";
        TopNotificationHighscoreMessageLoggedIn = "ハイスコアを保存しました！";
        TopNotificationSaveGameMessageLoggedIn = "ログインしました！これからはすべて保存されます。";
        TopNotificationAchievementMessageLoggedOut = "この実績を保存しますか？";
        TopNotificationHighscoreMessageLoggedOut = "このスコアを保存しますか？";
        TopNotificationSaveGameMessageLoggedOut = "ログインしていないため、何も保存されません";
        TopNotificationButtonLoggedOut = "表示";

        ///////////////////// NOTIFICATION LIST //////////////////////////////////////////////////////

        NotificationTitle = "お知らせ";
        // The double-asterisked [OTHER_USER_DISPLAY_NAME] token opens each of these four
        // notifications in the same form as in the ko and nb classes and must be kept verbatim.
        // The honorific さん follows it directly.
        NotificationCommentedOnActivity = "**[OTHER_USER_DISPLAY_NAME]**さんがあなたのアクティビティにコメントしました。返信してみましょう…";
        NotificationLikedActivity = "**[OTHER_USER_DISPLAY_NAME]**さんがあなたのアクティビティに「いいね！」しました。すごい！";
        NotificationLikedComment = "**[OTHER_USER_DISPLAY_NAME]**さんがあなたのコメントに「いいね！」しました。やったね。";
        NotificationFollowUser = "**[OTHER_USER_DISPLAY_NAME]**さんがあなたをフォローしました。大人気ですね！";
        NotificationPlaceholderTitle = "お知らせはありません";
        NotificationPlaceholderMessage = "あなたのアクティビティにはまだ「いいね！」やコメントがありません。";
        NotificationPlaceholderButton = "アクティビティを投稿";

        ///////////////////// CHAT LIST ////////////////////////////////////////////////////////////////

        ChatListTitle = "チャット";
        ChatListPlaceholderTitle = "こんにちは！";
        ChatListPlaceholderMessage = "チャットはまだありません。さあ、交流を始めましょう！";
        ChatListInviteFriendsPlaceholderMessage = "友達を招待してチャットを始めましょう！";
        ChatInputFieldPlaceholder = "メッセージを入力";
        ChatListBlockUser = "ブロック";
        // Same text as TimestampYesterday, yet a separate key, so either can be reworded without
        // touching the other.
        ChatViewTimestampYesterday = "昨日";
        ChatViewMessageFailure = "メッセージを送信できませんでした。しばらくしてからもう一度お試しください。";
        ChatLogInFailure = "現在チャットはご利用いただけません";
        ChatListCreateGroup = "新しいグループを作成";

        ////////////////////// GROUP CHAT //////////////////////////////////////////////////////////////

        GroupChatCreateNoFollowingsAlertMessage = "グループチャットを作成するには、誰かをフォローする必要があります。";
        GroupChatRemoveUser = "削除";
        GroupChatAddParticipants = "メンバーを追加";
        GroupNameHint = "グループ名を入力";
        CreateGroupTitle = "グループを作成";
        EditGroupTitle = "グループを編集";
        GroupChatNoName = "グループ名を入力してください";
        // The 2 here is literal text. It describes the participant minimum but does not set it.
        GroupChatNoParticipants = "グループには2人以上のメンバーが必要です";
        ChatUploadImageFail = "送信できませんでした。タップして再試行してください。";
        ChatListImageText = "画像";
        ChatMessageUpdateGame = "チャットするには、お友達がアプリをアップデートする必要があります。";
        ChatMessageUpdateYou = "アプリをアップデートしてチャットを始めましょう！";

        ///////////////////////////////////////////////////////////////////////////////////////
        //////////////////////////// GET SOCIAL SOCIAL BAR ////////////////////////////////////
        ///////////////////////////////////////////////////////////////////////////////////////

        NewChatToolTip = "チャットを始めよう！";
        CopyLink = "リンクをコピー";
        // [APP_NAME] and [APP_INVITE_URL] are tokens that are replaced outside this class. They
        // must appear exactly as written. The message also goes through String.format, so it must
        // not contain a "%" sign.
        InviteByMessageMessage = "[APP_NAME]で一緒に遊ぼう！すごく楽しいよ！ [APP_INVITE_URL]";
        // The subject carries only [APP_NAME]; [APP_INVITE_URL] appears only in
        // InviteByMessageMessage above.
        InviteByEmailSubject = "[APP_NAME]で一緒に遊ぼう";

    }
}
