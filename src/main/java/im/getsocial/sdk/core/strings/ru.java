/*
 * Fills a LanguageStrings object with Russian user-facing text. The superclass constructor runs
 * first, then one literal is assigned per inherited field, grouped by screen under banner
 * comments. Several values are printf-style patterns (%d, %1.0f) or templates with bracketed
 * tokens, which the reading code fills in. Some Russian patterns place the count after a colon
 * rather than before a noun. Any inherited field not assigned here keeps the value super() left.
 */
package im.getsocial.sdk.core.strings;

/**
 * Russian strings. Each entry overrides the empty default set by super().
 */
public class ru extends LanguageStrings {

    /**
     * Takes no arguments and performs only field assignments, so the Russian text is in place as
     * soon as construction finishes.
     */
    public ru() {
        // Must run first, which Java enforces. That lets each Russian literal below overwrite the
        // value the LanguageStrings constructor put in the same field.
        super();
        LogInConnectWithFacebook = "Войти через Facebook";
        LogInWithEmail = "Войти по эл. почте";
        SignUpTitle = "Регистрация";
        // SignInTitle and LogInTitle read "Вход" while LogIn reads "Войти". They are separate
        // fields and can differ.
        SignInTitle = "Вход";
        // The last 19 characters of both terms texts are styled as the link, and a text shorter
        // than 19 characters makes setSpan throw.
        TermsAndConditionsText = "Создавая аккаунт, вы принимаете наши условия использования.";
        TermsAndConditions = "Условия использования";
        // Written with the Cyrillic letters О and К, not the Latin letters used in the nl and pt
        // constructors, so it does not equal the Latin "OK" when compared as a string.
        OkButton = "ОК";
        OrText = "ИЛИ";
        BackButton = "Назад";
        NextButton = "Далее";
        CancelButton = "Отмена";
        PostButton = "Опубликовать";
        SendButton = "Отправить";
        SaveButton = "Сохранить";

        ///////////////////// APP ///////////////////////////////////////////

        /// No connection dialog ///
        ConnectionLostTitle = "Соединение потеряно";
        // A fixed sentence with no conversion or token.
        ConnectionLostMessage = "О нет! Похоже, соединение с интернетом прервалось. Пожалуйста, подключитесь снова.";

        /// Offline overlay
        NoInternetConnection = "Нет подключения к интернету";
        // LeaveButton and SettingsItemLogOut both hold "Выйти" as separate fields.
        LeaveButton = "Выйти";
        Followers = "Подписчики";
        Following = "Подписки";
        CopyContentTitle = "Действия с сообщением";
        // The pull and release texts form two pairs, refresh and load-more. Each is a fixed
        // sentence with no placeholder.
        PullDownToRefresh = "Потяните вниз, чтобы обновить";
        PullUpToLoadMore = "Потяните вверх, чтобы загрузить ещё";
        ReleaseToRefresh = "Отпустите, чтобы обновить";
        ReleaseToLoadMore = "Отпустите, чтобы загрузить ещё";
        ErrorAlertMessageTitle = "Упс!";
        ErrorAlertMessage = "Что-то пошло не так. Попробуйте ещё раз!";
        InviteFriends = "Пригласить друзей";
        NoFriendsPlaceholderTitle = "Найти друзей";
        NoFriendsPlaceholderMessage = "Приглашайте друзей и пользуйтесь всеми социальными возможностями";

        ///////////////////// TIMESTAMP STRINGS ///////////////////////////////////////////
        TimestampJustNow = "Только что";
        // Float patterns with zero decimals, so a value of 3.0 renders the count as "3". Each
        // pattern must keep exactly one float conversion.
        TimestampSeconds = "%1.0f с";
        // With a space between number and unit and Java's half-up rounding for %f, 2.5 gives "3
        // мин" and 40.0 gives "40 мин". An int argument throws IllegalFormatConversionException.
        TimestampMinutes = "%1.0f мин";
        TimestampHours = "%1.0f ч";
        TimestampDays = "%1.0f д";
        TimestampWeeks = "%1.0f нед";
        // A plain word rather than a pattern. ChatViewTimestampYesterday later holds the same
        // "Вчера" in its own field.
        TimestampYesterday = "Вчера";

        ///////////////////// IMAGE PICKER ///////////////////////////////////////////

        TakeScreenshotOption = "Сделать скриншот";
        TakePhotoOption = "Сделать фото";
        ChooseExistingPhotoOption = "Выбрать из галереи";
        ChoosePhoto = "Выбрать фото";
        RetakePhotoButton = "Переснять";
        UsePhotoButton = "Использовать";

        ///////////////////// SOCIAL BAR OVERLAY ///////////////////////////////////////////////////////

        MenuTitle = "Социальная панель";

        ///////////////////// LOG IN ///////////////////////////////////////////////////////////////////

        LogInTitle = "Вход";
        // Names both e-mail and username, in step with LogInEmailEmptyErrorMessage below.
        LogInEmailPlaceholder = "Эл. почта или имя пользователя";
        LogIn = "Войти";
        LogInForgotPassword = "Забыли пароль?";
        LogInSignUp = "Зарегистрироваться по эл. почте";
        LogInEmailEmptyErrorMessage = "Введите адрес эл. почты или имя пользователя, чтобы мы знали, кто вы";
        LogInPasswordEmptyErrorMessage = "Без пароля мы не можем вас впустить!";
        LogInInvalidCredentialsErrorMessage = "Аккаунт с такими данными не найден";

        ///////////////////// SIGN UP //////////////////////////////////////////////////////////////////

        SignUpPasswordInvalidErrorMessage = "Пароль должен содержать не менее 6 символов";
        // The 6-character password minimum above is a literal digit inside the sentence. It is
        // edited by hand here and in the nl and pt constructors.
        SignUpUsernamePlaceholder = "Имя пользователя";
        EmailTitle = "Эл. почта";
        PasswordTitle = "Пароль";
        SignUpPassword2Placeholder = "Повторите пароль";
        SignUpUsernameEmptyErrorMessage = "Каким будет ваше имя пользователя?";
        SignUpEmailEmptyErrorMessage = "Введите адрес эл. почты, с которым хотите входить";
        SignUpEmailInvalidErrorMessage = "Хм, что-то здесь не так. Проверьте и попробуйте ещё раз!";
        SignUpPasswordEmptyErrorMessage = "Придумайте пароль, чтобы защитить свой аккаунт";
        SignUpReenterPasswordEmptyErrorMessage = "Введите пароль ещё раз для подтверждения";
        SignUpPasswordMismatchErrorMessage = "Пароли не совпадают. Попробуйте ещё раз.";
        SignUpUsernameInUseErrorMessage = "Увы, это имя пользователя уже занято!";
        SignUpEmailInUseErrorMessage = "Аккаунт с этим адресом эл. почты уже существует...";
        SignUpGenericErrorMessage = "Упс, что-то пошло не так. Попробуйте ещё раз!";
        // The 4-character minimum and the bans on special characters and spaces are plain text
        // with nothing substituted.
        SignUpUsernameInvalidErrorMessage = "Имя пользователя должно содержать не менее 4 символов, без спецсимволов и пробелов.";

        ///////////////////// FORGOT PASSWORD //////////////////////////////////////////////////////////

        ForgotPasswordTitle = "Забыли пароль?";
        ForgotPasswordDirections = "Не беда! Введите адрес эл. почты, указанный при регистрации, и мы отправим вам ссылку для создания нового пароля.";
        RememberPasswordConfirmationTitle = "Письмо отправлено";
        // The 7-day link lifetime is literal text.
        RememberPasswordConfirmationDirections = "Проверьте входящие (или папку «Спам»): там должно быть наше письмо со ссылкой для сброса пароля. Ссылка действительна 7 дней.";
        RememberPasswordEmailEmptyErrorMessage = "Нам нужен ваш адрес эл. почты, чтобы отправить ссылку для сброса пароля";
        RememberPasswordEmailInvalidErrorMessage = "С этим адресом эл. почты что-то не так";
        RememberPasswordEmailInvalidCredentialsErrorMessage = "Хм, аккаунта с этим адресом эл. почты у нас нет";

        ///////////////////// ACTIVITY /////////////////////////////////////////////////////////////////

        ActivityTitle = "Лента";
        ActivityNewStatusButton = "Статус";
        ActivityNewPhotoButton = "Фото";
        ActivityPostPlaceholder = "Скажите что-нибудь!";
        ActivityAllNoActivitiesPlaceholderTitle = "Записей нет";
        ActivityAllNoActivitiesPlaceholderMessage = "Здесь пока ничего нет. Почему бы вам не начать первым?";
        // "%d" takes the integer count. The singular form below is used for a count of 1.
        ActivityMoreActivityButton = "Новых записей: %d";
        // Keeps %d although it is meant for one item, so 1 gives "1 новая запись". The plural
        // pattern above puts the count after a colon, so 5 gives "Новых записей: 5" and the noun
        // stays the same for any count.
        ActivityOneMoreActivityButton = "%d новая запись";
        ActivityInAppPurchaseAnonymousUser = "Кто-то";
        ActivityInAppPurchaseCTA = "Получить";

        ///////////////////// ACTIVITY LIKES AND COMMENTS //////////////////////////////////////////////

        ViewCommentsLink = "комментариев";
        // Plural and singular nouns with no placeholder. A count shown with them is joined outside
        // these strings, as with ViewLikesLink and ViewLikeLink.
        ViewCommentLink = "комментарий";
        CommentsTitle = "Комментарии";
        CommentsPostPlaceholder = "Оставьте комментарий";
        CommentsMoreCommentsButton = "Показать предыдущие комментарии";
        // The count follows a colon, so 12 gives "Лайков: 12".
        LikesTitle = "Лайков: %d";
        ViewLikesLink = "лайков";
        ViewLikeLink = "лайк";

        ///////////////////// PROFILE //////////////////////////////////////////////////////////////////

        ProfileSendChatMessageButton = "Начать чат";
        UploadProfilePictureFailure = "Не удалось загрузить изображение. Попробуйте ещё раз";

        ///////////////////// LEADERBOARDS /////////////////////////////////////////////////////////////

        LeaderboardsListTitle = "Таблицы рекордов";
        LeaderboardNoScore = "Очков пока нет";
        LeaderboardRank = "Место";
        LeaderboardWorldButton = "Мир";
        LeaderboardSuggestedPlayers = "Рекомендуемые";
        // Empty-leaderboard placeholder title. It echoes the opening of ConnectionLostMessage but
        // is its own field.
        LeaderboardPlaceholderTitle = "О нет!";
        LeaderboardWorldNoScoresMessage = "В этой таблице рекордов пока нет ни одного результата. Станьте первым!";

        ///////////////////// ACHIEVEMENTS /////////////////////////////////////////////////////////////

        AchievementsTitle = "Достижения";

        ///////////////////// SETTINGS /////////////////////////////////////////////////////////////////

        SettingsTitle = "Настройки";
        SettingsItemPrivacyPolicy = "Политика конфиденциальности";
        SettingsItemLogOut = "Выйти";
        SettingsSharePurchases = "Делиться покупками";
        HelpAndSupportTitle = "Помощь и поддержка";

        ///////////////////// NOTIFICATIONS ///////////////////////////////////////////////////////////

        AchievementUnlockTitle = "Достижение получено!";
        // The LoggedIn and LoggedOut messages pair up for highscore and saved game. The
        // achievement message and the button exist only on the logged-out side.
        TopNotificationHighscoreMessageLoggedIn = "Новый рекорд сохранён!";
        TopNotificationSaveGameMessageLoggedIn = "Отлично, вы вошли! Теперь всё будет сохраняться.";
        TopNotificationAchievementMessageLoggedOut = "Хотите сохранить это достижение?";
        TopNotificationHighscoreMessageLoggedOut = "Хотите сохранить этот результат?";
        TopNotificationSaveGameMessageLoggedOut = "Ой, вы не вошли в аккаунт, поэтому ничего не сохранится";
        TopNotificationButtonLoggedOut = "Открыть";

        ///////////////////// NOTIFICATION LIST //////////////////////////////////////////////////////

        NotificationTitle = "Уведомления";
        // The verbs carry both gender endings, "(а)" and "(-ась)", because the text is fixed and
        // the name is inserted through the [OTHER_USER_DISPLAY_NAME] token. Keep that token and
        // its double asterisks as in the nl and pt constructors.
        NotificationCommentedOnActivity = "**[OTHER_USER_DISPLAY_NAME]** прокомментировал(а) вашу запись, ответьте что-нибудь...";
        NotificationLikedActivity = "**[OTHER_USER_DISPLAY_NAME]** оценил(а) вашу запись, OMG!";
        NotificationLikedComment = "**[OTHER_USER_DISPLAY_NAME]** оценил(а) ваш комментарий, так держать.";
        NotificationFollowUser = "**[OTHER_USER_DISPLAY_NAME]** подписался(-ась) на вас, вы так популярны!";
        NotificationPlaceholderTitle = "Нет уведомлений?";
        NotificationPlaceholderMessage = "Пока никто не оценил и не прокомментировал ваши записи.";
        NotificationPlaceholderButton = "Опубликовать запись";

        ///////////////////// CHAT LIST ////////////////////////////////////////////////////////////////

        ChatListTitle = "Чат";
        ChatListPlaceholderTitle = "Привет!";
        ChatListPlaceholderMessage = "У вас пока нет чатов. Давайте, общайтесь!";
        ChatListInviteFriendsPlaceholderMessage = "Пригласите друзей, чтобы начать чат!";
        ChatInputFieldPlaceholder = "Напишите что-нибудь!";
        ChatListBlockUser = "Заблокировать";
        // Same word as TimestampYesterday, held in a separate field for the chat view.
        ChatViewTimestampYesterday = "Вчера";
        ChatViewMessageFailure = "Не удалось доставить сообщение. Попробуйте позже.";
        ChatLogInFailure = "Чат сейчас недоступен";
        ChatListCreateGroup = "Создать группу";

        ////////////////////// GROUP CHAT //////////////////////////////////////////////////////////////

        GroupChatCreateNoFollowingsAlertMessage = "Чтобы создать групповой чат, подпишитесь на нескольких пользователей.";
        GroupChatRemoveUser = "Удалить";
        GroupChatAddParticipants = "Добавить участников";
        GroupNameHint = "Введите название группы";
        CreateGroupTitle = "Новая группа";
        EditGroupTitle = "Изменить группу";
        GroupChatNoName = "Пожалуйста, введите название группы";
        // The minimum of 2 participants is literal text.
        GroupChatNoParticipants = "В группе должно быть не менее 2 участников";
        ChatUploadImageFail = "Не удалось отправить. Нажмите, чтобы повторить.";
        ChatListImageText = "Изображение";
        ChatMessageUpdateGame = "Чтобы общаться в чате, вашему другу нужно обновить приложение.";
        ChatMessageUpdateYou = "Обновите приложение, чтобы начать общаться!";

        ///////////////////////////////////////////////////////////////////////////////////////
        //////////////////////////// GET SOCIAL SOCIAL BAR ////////////////////////////////////
        ///////////////////////////////////////////////////////////////////////////////////////

        NewChatToolTip = "Начните чат!";
        CopyLink = "Копировать ссылку";
        // [APP_NAME] and [APP_INVITE_URL] are tokens that are replaced outside this class. They
        // must appear exactly as written. The message also goes through String.format, so it must
        // not contain a "%" sign.
        InviteByMessageMessage = "Присоединяйся ко мне в [APP_NAME], это круто! [APP_INVITE_URL]";
        // Carries [APP_NAME] only, with no [APP_INVITE_URL], so the e-mail subject has no link in
        // it.
        InviteByEmailSubject = "Присоединяйся ко мне в [APP_NAME]";

    }
}
