/*
 * Fills in the German set by assigning the inherited fields one by one in the constructor. Most
 * entries are plain text. Some are format patterns with %d or %1.0f, and some carry bracketed
 * tokens or ** marks, and those parts must survive any edit unchanged. Several strings repeat
 * others word for word. Keep such pairs in step, or screens that show both will disagree.
 */
package im.getsocial.sdk.core.strings;

/**
 * German strings. Each entry overrides the empty default set by super().
 */
public class de extends LanguageStrings {

    public de() {
        // Must stay the first statement, as Java requires for a super call; the assignments after
        // it replace the defaults field by field.
        super();
        LogInConnectWithFacebook = "Mit Facebook verbinden";
        LogInWithEmail = "Mit E-Mail anmelden";
        SignUpTitle = "Registrieren";
        // Same text as LogInTitle and LogIn further down; change all three together.
        SignInTitle = "Anmelden";
        // The last 19 characters of both terms texts are styled as the link, and a text shorter
        // than 19 characters makes setSpan throw.
        TermsAndConditionsText = "Mit der Erstellung eines Kontos akzeptierst du unsere Nutzungsbedingungen.";
        // The word used here must also end TermsAndConditionsText, which contains it.
        TermsAndConditions = "Nutzungsbedingungen";
        OkButton = "OK";
        OrText = "ODER";
        BackButton = "Zurück";
        NextButton = "Weiter";
        CancelButton = "Abbrechen";
        PostButton = "Posten";
        SendButton = "Senden";
        SaveButton = "Speichern";

        ///////////////////// APP ///////////////////////////////////////////

        /// No connection dialog ///
        ConnectionLostTitle = "Verbindung verloren";
        ConnectionLostMessage = "Oh nein! Deine Internetverbindung scheint unterbrochen zu sein. Bitte stelle die Verbindung wieder her.";

        /// Offline overlay
        NoInternetConnection = "Keine Internetverbindung";
        LeaveButton = "Beenden";
        // Plain noun labels with no count inside them; the number is shown separately.
        Followers = "Follower";
        // The label for the people this user follows, worded from the user's side.
        Following = "Folge ich";
        CopyContentTitle = "Nachrichtenoptionen";
        PullDownToRefresh = "Zum Aktualisieren nach unten ziehen";
        // The two load-more strings pair with the refresh strings around them, one pair for each
        // end of a list.
        PullUpToLoadMore = "Nach oben ziehen, um mehr zu laden";
        ReleaseToRefresh = "Zum Aktualisieren loslassen";
        ReleaseToLoadMore = "Loslassen, um mehr zu laden";
        ErrorAlertMessageTitle = "Hoppla!";
        // Same wording as SignUpGenericErrorMessage, apart from its opening word.
        ErrorAlertMessage = "Etwas ist schiefgelaufen. Bitte versuche es erneut!";
        InviteFriends = "Freunde einladen";
        NoFriendsPlaceholderTitle = "Freunde finden";
        NoFriendsPlaceholderMessage = "Hol dir das volle soziale Erlebnis und lade deine Freunde ein";

        ///////////////////// TIMESTAMP STRINGS ///////////////////////////////////////////
        TimestampJustNow = "Gerade eben";
        // Float patterns with zero decimals, so a value of 3.0 renders as "3 Min.". Each pattern
        // must keep exactly one float conversion.
        TimestampSeconds = "%1.0f Sek.";
        TimestampMinutes = "%1.0f Min.";
        TimestampHours = "%1.0f Std.";
        TimestampDays = "%1.0f T.";
        TimestampWeeks = "%1.0f Wo.";
        // A whole word with no pattern, unlike the timestamp entries above;
        // ChatViewTimestampYesterday has the same text.
        TimestampYesterday = "Gestern";

        ///////////////////// IMAGE PICKER ///////////////////////////////////////////

        TakeScreenshotOption = "Screenshot aufnehmen";
        TakePhotoOption = "Foto aufnehmen";
        ChooseExistingPhotoOption = "Vorhandenes auswählen";
        ChoosePhoto = "Foto auswählen";
        RetakePhotoButton = "Wiederholen";
        UsePhotoButton = "Verwenden";

        ///////////////////// SOCIAL BAR OVERLAY ///////////////////////////////////////////////////////

        MenuTitle = "Social Bar";

        ///////////////////// LOG IN ///////////////////////////////////////////////////////////////////

        LogInTitle = "Anmelden";
        // The field accepts an email or a username, so this hint and LogInEmailEmptyErrorMessage
        // name both.
        LogInEmailPlaceholder = "E-Mail oder Benutzername";
        LogIn = "Anmelden";
        LogInForgotPassword = "Passwort vergessen?";
        LogInSignUp = "Mit E-Mail registrieren";
        LogInEmailEmptyErrorMessage = "Gib deine E-Mail oder deinen Benutzernamen ein, damit wir wissen, wer du bist";
        LogInPasswordEmptyErrorMessage = "Ohne Passwort können wir dich nicht reinlassen!";
        // Shown for a failed login; it keeps the same informal "du" tone as the rest of the set.
        LogInInvalidCredentialsErrorMessage = "Wir haben kein Konto mit diesen Angaben";

        ///////////////////// SIGN UP //////////////////////////////////////////////////////////////////

        SignUpPasswordInvalidErrorMessage = "Dein Passwort muss mindestens 6 Zeichen lang sein";
        SignUpUsernamePlaceholder = "Benutzername";
        EmailTitle = "E-Mail";
        PasswordTitle = "Passwort";
        SignUpPassword2Placeholder = "Passwort wiederholen";
        SignUpUsernameEmptyErrorMessage = "Wie soll dein Benutzername lauten?";
        SignUpEmailEmptyErrorMessage = "Gib die E-Mail ein, mit der du dich anmelden möchtest";
        // Text only; nothing is substituted into it.
        SignUpEmailInvalidErrorMessage = "Hm, das sieht nicht richtig aus. Überprüfe es und versuche es erneut!";
        SignUpPasswordEmptyErrorMessage = "Wähle ein Passwort, damit dein Konto privat bleibt";
        SignUpReenterPasswordEmptyErrorMessage = "Gib dein Passwort zur Bestätigung erneut ein";
        SignUpPasswordMismatchErrorMessage = "Die Passwörter stimmen nicht überein. Bitte versuche es erneut.";
        SignUpUsernameInUseErrorMessage = "Leider ist dieser Benutzername schon vergeben!";
        // Ends in three dots written as separate characters, not as an ellipsis character.
        SignUpEmailInUseErrorMessage = "Für diese E-Mail-Adresse gibt es bereits ein Konto...";
        SignUpGenericErrorMessage = "Hoppla, etwas ist schiefgelaufen. Bitte versuche es erneut!";
        // The 4-character minimum is part of the text itself, not a format value, so it is edited
        // by hand.
        SignUpUsernameInvalidErrorMessage = "Der Benutzername muss mindestens 4 Zeichen lang sein, ohne Sonderzeichen oder Leerzeichen.";

        ///////////////////// FORGOT PASSWORD //////////////////////////////////////////////////////////

        ForgotPasswordTitle = "Passwort vergessen?";
        ForgotPasswordDirections = "Kein Problem! Gib einfach die E-Mail ein, mit der du dich registriert hast, und wir schicken dir einen Link, um ein neues Passwort zu erstellen.";
        RememberPasswordConfirmationTitle = "E-Mail gesendet";
        // The 7-day lifetime of the link is written into the text itself.
        RememberPasswordConfirmationDirections = "Sieh in deinem Posteingang (oder Spam-Ordner) nach einer E-Mail von uns mit einem Link zum Zurücksetzen deines Passworts. Der Link ist 7 Tage lang gültig.";
        RememberPasswordEmailEmptyErrorMessage = "Wir brauchen deine E-Mail-Adresse, um dir einen Link zum Zurücksetzen des Passworts zu schicken";
        RememberPasswordEmailInvalidErrorMessage = "Mit dieser E-Mail-Adresse stimmt etwas nicht";
        RememberPasswordEmailInvalidCredentialsErrorMessage = "Hm, für diese E-Mail-Adresse haben wir kein Konto";

        ///////////////////// ACTIVITY /////////////////////////////////////////////////////////////////

        ActivityTitle = "Aktivitäten";
        // Short button labels that sit side by side, so they are kept to single words.
        ActivityNewStatusButton = "Status";
        ActivityNewPhotoButton = "Foto";
        ActivityPostPlaceholder = "Sag etwas!";
        ActivityAllNoActivitiesPlaceholderTitle = "Keine Aktivitäten";
        // Placeholder title and message used together when the activity list is empty.
        ActivityAllNoActivitiesPlaceholderMessage = "Hier gibt es noch keine Aktivitäten. Warum bringst du nicht etwas in Gang?";
        // "%d" takes the integer count. The singular form below is used for a count of 1.
        ActivityMoreActivityButton = "%d neue Aktivitäten";
        ActivityOneMoreActivityButton = "%d neue Aktivität";
        // A plain word with no placeholder.
        ActivityInAppPurchaseAnonymousUser = "Jemand";
        ActivityInAppPurchaseCTA = "Jetzt holen";

        ///////////////////// ACTIVITY LIKES AND COMMENTS //////////////////////////////////////////////

        ViewCommentsLink = "Kommentare";
        ViewCommentLink = "Kommentar";
        CommentsTitle = "Kommentare";
        CommentsPostPlaceholder = "Schreib einen Kommentar";
        CommentsMoreCommentsButton = "Ältere Kommentare anzeigen";
        // Takes the like count through %d, unlike the bare ViewLikesLink and ViewLikeLink.
        LikesTitle = "%d Likes";
        ViewLikesLink = "Likes";
        // A singular and plural pair, like ViewCommentLink and ViewCommentsLink, with no count
        // inside.
        ViewLikeLink = "Like";

        ///////////////////// PROFILE //////////////////////////////////////////////////////////////////

        ProfileSendChatMessageButton = "Chat starten";
        UploadProfilePictureFailure = "Dein Bild konnte nicht hochgeladen werden. Bitte versuche es erneut";

        ///////////////////// LEADERBOARDS /////////////////////////////////////////////////////////////

        LeaderboardsListTitle = "Bestenlisten";
        LeaderboardNoScore = "Noch keine Punkte";
        LeaderboardRank = "Rang";
        LeaderboardWorldButton = "Welt";
        LeaderboardSuggestedPlayers = "Empfohlen";
        LeaderboardPlaceholderTitle = "Oh nein!";
        // A sentence with no placeholder, shown when a leaderboard has no scores.
        LeaderboardWorldNoScoresMessage = "Für diese Bestenliste hat noch kein Spieler Punkte eingereicht. Sei der Erste!";

        ///////////////////// ACHIEVEMENTS /////////////////////////////////////////////////////////////

        AchievementsTitle = "Erfolge";

        ///////////////////// SETTINGS /////////////////////////////////////////////////////////////////

        SettingsTitle = "Einstellungen";
        SettingsItemPrivacyPolicy = "Datenschutzerklärung";
        SettingsItemLogOut = "Abmelden";
        SettingsSharePurchases = "Käufe teilen";
        HelpAndSupportTitle = "Hilfe & Support";

        ///////////////////// NOTIFICATIONS ///////////////////////////////////////////////////////////

        AchievementUnlockTitle = "Erfolg freigeschaltet!";
        // Logged-in and logged-out messages come in pairs for highscores and saved games;
        // achievements have only a logged-out message here.
        TopNotificationHighscoreMessageLoggedIn = "Neuer Highscore gespeichert!";
        TopNotificationSaveGameMessageLoggedIn = "Super, du bist drin! Jetzt wird alles gespeichert.";
        TopNotificationAchievementMessageLoggedOut = "Möchtest du diesen Erfolg speichern?";
        TopNotificationHighscoreMessageLoggedOut = "Möchtest du diese Punktzahl speichern?";
        TopNotificationSaveGameMessageLoggedOut = "Oh oh, du bist nicht angemeldet, daher wird nichts gespeichert";
        // One button label shared by the logged-out messages.
        TopNotificationButtonLoggedOut = "Ansehen";

        ///////////////////// NOTIFICATION LIST //////////////////////////////////////////////////////

        NotificationTitle = "Benachrichtigungen";
        // The ** marks and the [OTHER_USER_DISPLAY_NAME] token appear in all four of these lines
        // and must be kept exactly as written.
        NotificationCommentedOnActivity = "**[OTHER_USER_DISPLAY_NAME]** hat deine Aktivität kommentiert, antworte doch...";
        NotificationLikedActivity = "**[OTHER_USER_DISPLAY_NAME]** gefällt deine Aktivität, OMG!";
        NotificationLikedComment = "**[OTHER_USER_DISPLAY_NAME]** gefällt dein Kommentar, gut gemacht.";
        NotificationFollowUser = "**[OTHER_USER_DISPLAY_NAME]** folgt dir jetzt, du bist so beliebt!";
        NotificationPlaceholderTitle = "Keine Benachrichtigungen?";
        NotificationPlaceholderMessage = "Bisher hat noch niemand deine Aktivität geliked oder kommentiert.";
        NotificationPlaceholderButton = "Aktivität posten";

        ///////////////////// CHAT LIST ////////////////////////////////////////////////////////////////

        ChatListTitle = "Chat";
        ChatListPlaceholderTitle = "Hallo!";
        ChatListPlaceholderMessage = "Du hast noch keine Chats. Los, sei gesellig!";
        ChatListInviteFriendsPlaceholderMessage = "Lade Freunde ein, um einen Chat zu starten!";
        // Same text as ActivityPostPlaceholder.
        ChatInputFieldPlaceholder = "Sag etwas!";
        ChatListBlockUser = "Blockieren";
        // Same text as TimestampYesterday.
        ChatViewTimestampYesterday = "Gestern";
        ChatViewMessageFailure = "Deine Nachricht konnte nicht zugestellt werden. Bitte versuche es später erneut.";
        ChatLogInFailure = "Der Chat ist zurzeit nicht verfügbar";
        ChatListCreateGroup = "Neue Gruppe erstellen";

        ////////////////////// GROUP CHAT //////////////////////////////////////////////////////////////

        GroupChatCreateNoFollowingsAlertMessage = "Du musst einigen Nutzern folgen, um einen Gruppenchat zu erstellen.";
        GroupChatRemoveUser = "Entfernen";
        GroupChatAddParticipants = "Teilnehmer hinzufügen";
        GroupNameHint = "Gruppennamen eingeben";
        CreateGroupTitle = "Gruppe erstellen";
        EditGroupTitle = "Gruppe bearbeiten";
        GroupChatNoName = "Bitte gib einen Gruppennamen ein";
        // The minimum of 2 participants is written into the text itself.
        GroupChatNoParticipants = "Eine Gruppe braucht mindestens 2 Teilnehmer";
        ChatUploadImageFail = "Senden fehlgeschlagen. Tippe, um es erneut zu versuchen.";
        ChatListImageText = "Bild";
        // Worded from the other player's side; ChatMessageUpdateYou below is the same message for
        // the current user.
        ChatMessageUpdateGame = "Dein Freund muss die App aktualisieren, um zu chatten.";
        ChatMessageUpdateYou = "Aktualisiere die App, um zu chatten!";

        ///////////////////////////////////////////////////////////////////////////////////////
        //////////////////////////// GET SOCIAL SOCIAL BAR ////////////////////////////////////
        ///////////////////////////////////////////////////////////////////////////////////////

        NewChatToolTip = "Chat starten!";
        // A plain label with no token.
        CopyLink = "Link kopieren";
        // [APP_NAME] and [APP_INVITE_URL] are tokens that are replaced outside this class. They
        // must appear exactly as written. The message also goes through String.format, so it must
        // not contain a "%" sign.
        InviteByMessageMessage = "Spiel [APP_NAME] mit mir, es ist der Hammer! [APP_INVITE_URL]";
        // Used as the default email subject by EmailInvitePlugin when the caller gives none. It
        // shares the [APP_NAME] token with InviteByMessageMessage.
        InviteByEmailSubject = "Spiel [APP_NAME] mit mir";

    }
}
