/*
 * Builds the Italian set of user-interface texts. It runs the base LanguageStrings constructor and
 * then assigns a literal to each inherited text field, section by section, from sign-in through
 * chat and invitations. Nothing is computed, and the class declares no fields of its own, so every
 * field not assigned here keeps the base value. The assignments are independent constants; only
 * super() running first is required. Format conversions such as %1.0f and %d, and bracketed
 * tokens, appear inside some texts and must be kept intact when rewording.
 */
package im.getsocial.sdk.core.strings;

/**
 * Italian strings. Each entry overrides the empty default set by super().
 */
public class it extends LanguageStrings {

    /**
     * Has no parameters and no logic beyond assignment. Once it returns, each named field holds
     * its Italian text, ready to be read from the instance.
     */
    public it() {
        // Runs the base constructor to completion before any override below, so the base cannot
        // replace these values afterwards. Java would add this call implicitly if it were missing.
        super();
        LogInConnectWithFacebook = "Connettiti con Facebook";
        // Straight apostrophes, as in l'email, need no escaping inside a double-quoted Java
        // literal. Accented letters such as è and à are written directly, so the compiler's source
        // encoding must match the file's encoding.
        LogInWithEmail = "Accedi con l'email";
        SignUpTitle = "Registrati";
        SignInTitle = "Accedi";
        // The last 19 characters of both terms texts are styled as the link, and a text shorter
        // than 19 characters makes setSpan throw.
        TermsAndConditionsText = "Creando un account, accetti i nostri Termini e condizioni.";
        TermsAndConditions = "Termini e condizioni";
        OkButton = "OK";
        OrText = "OPPURE";
        BackButton = "Indietro";
        NextButton = "Avanti";
        CancelButton = "Annulla";
        PostButton = "Pubblica";
        SendButton = "Invia";
        SaveButton = "Salva";

        ///////////////////// APP ///////////////////////////////////////////

        /// No connection dialog ///
        ConnectionLostTitle = "Connessione persa";
        ConnectionLostMessage = "Oh no! Sembra che la connessione a Internet sia stata persa. Riconnettiti.";

        /// Offline overlay
        NoInternetConnection = "Nessuna connessione a Internet";
        // "Esci" is also the text of SettingsItemLogOut further down. They are separate fields, so
        // either can be reworded without touching the other.
        LeaveButton = "Esci";
        Followers = "Follower";
        Following = "Seguiti";
        CopyContentTitle = "Opzioni messaggio";
        PullDownToRefresh = "Trascina giù per aggiornare";
        PullUpToLoadMore = "Trascina su per caricarne altri";
        ReleaseToRefresh = "Rilascia per aggiornare";
        ReleaseToLoadMore = "Rilascia per caricarne altri";
        ErrorAlertMessageTitle = "Ops!";
        ErrorAlertMessage = "Qualcosa è andato storto. Riprova!";
        InviteFriends = "Invita amici";
        NoFriendsPlaceholderTitle = "Trova amici";
        NoFriendsPlaceholderMessage = "Goditi l'esperienza social completa e invita i tuoi amici";

        ///////////////////// TIMESTAMP STRINGS ///////////////////////////////////////////
        TimestampJustNow = "Adesso";
        // Float patterns with zero decimals, so a value of 3.0 renders the count as "3". Each
        // pattern must keep exactly one float conversion.
        TimestampSeconds = "%1.0f s";
        // With String.format and a double, %1.0f rounds half up to a whole number, so 4.5 hours
        // gives "5 h" and 59.4 seconds gives "59 s". An int or long argument does not match %f and
        // throws IllegalFormatConversionException.
        TimestampMinutes = "%1.0f min";
        TimestampHours = "%1.0f h";
        TimestampDays = "%1.0f g";
        TimestampWeeks = "%1.0f sett.";
        // Contains no conversion. Formatter would ignore any arguments passed with it and return
        // "Ieri" unchanged.
        TimestampYesterday = "Ieri";

        ///////////////////// IMAGE PICKER ///////////////////////////////////////////

        TakeScreenshotOption = "Fai uno screenshot";
        TakePhotoOption = "Scatta una foto";
        ChooseExistingPhotoOption = "Scegli esistente";
        ChoosePhoto = "Scegli foto";
        RetakePhotoButton = "Riprova";
        UsePhotoButton = "Usa";

        ///////////////////// SOCIAL BAR OVERLAY ///////////////////////////////////////////////////////

        MenuTitle = "Barra social";

        ///////////////////// LOG IN ///////////////////////////////////////////////////////////////////

        LogInTitle = "Accedi";
        LogInEmailPlaceholder = "Email o nome utente";
        // LogIn, LogInTitle and SignInTitle all hold "Accedi" but are three distinct fields, so a
        // change to one does not carry over to the others.
        LogIn = "Accedi";
        LogInForgotPassword = "Password dimenticata?";
        LogInSignUp = "Registrati con l'email";
        LogInEmailEmptyErrorMessage = "Inserisci la tua email o il tuo nome utente per dirci chi sei";
        LogInPasswordEmptyErrorMessage = "Non possiamo farti entrare senza una password!";
        LogInInvalidCredentialsErrorMessage = "Non abbiamo nessun account con questi dati";

        ///////////////////// SIGN UP //////////////////////////////////////////////////////////////////

        SignUpPasswordInvalidErrorMessage = "La password deve contenere almeno 6 caratteri";
        SignUpUsernamePlaceholder = "Nome utente";
        EmailTitle = "Email";
        PasswordTitle = "Password";
        SignUpPassword2Placeholder = "Ripeti la password";
        SignUpUsernameEmptyErrorMessage = "Quale nome utente vuoi usare?";
        SignUpEmailEmptyErrorMessage = "Inserisci l'email con cui vuoi accedere";
        SignUpEmailInvalidErrorMessage = "Mmm, non sembra corretto. Controlla e riprova!";
        SignUpPasswordEmptyErrorMessage = "Scegli una password per mantenere privato il tuo account";
        SignUpReenterPasswordEmptyErrorMessage = "Inserisci di nuovo la password per confermarla";
        SignUpPasswordMismatchErrorMessage = "Le password non corrispondono. Riprova.";
        SignUpUsernameInUseErrorMessage = "Spiacenti, quel nome utente è già in uso!";
        SignUpEmailInUseErrorMessage = "Esiste già un account con questo indirizzo email...";
        SignUpGenericErrorMessage = "Ops, qualcosa è andato storto. Riprova!";
        // The limits of 4 characters here and 6 in the password message above are plain text. No
        // value in this class derives or enforces them, so they must be kept in step by hand.
        SignUpUsernameInvalidErrorMessage = "Il nome utente deve contenere almeno 4 caratteri, senza caratteri speciali né spazi.";

        ///////////////////// FORGOT PASSWORD //////////////////////////////////////////////////////////

        ForgotPasswordTitle = "Password dimenticata?";
        ForgotPasswordDirections = "Nessun problema! Inserisci l'email con cui ti sei registrato e ti invieremo un link per crearne una nuova.";
        RememberPasswordConfirmationTitle = "Email inviata";
        // The seven-day link expiry is fixed wording inside the literal and is not linked to any
        // value here.
        RememberPasswordConfirmationDirections = "Controlla la tua casella di posta (o la cartella spam): troverai una nostra email con un link per reimpostare la password. Il link scade tra 7 giorni.";
        RememberPasswordEmailEmptyErrorMessage = "Ci serve il tuo indirizzo email per inviarti un link per reimpostare la password";
        RememberPasswordEmailInvalidErrorMessage = "C'è qualcosa che non va in questo indirizzo email";
        RememberPasswordEmailInvalidCredentialsErrorMessage = "Mmm, non abbiamo nessun account con questo indirizzo email";

        ///////////////////// ACTIVITY /////////////////////////////////////////////////////////////////

        ActivityTitle = "Attività";
        ActivityNewStatusButton = "Stato";
        ActivityNewPhotoButton = "Foto";
        ActivityPostPlaceholder = "Di' qualcosa!";
        ActivityAllNoActivitiesPlaceholderTitle = "Nessuna attività";
        ActivityAllNoActivitiesPlaceholderMessage = "Qui non c'è ancora nessuna attività. Perché non inizi tu?";
        // "%d" takes the integer count. The singular form below is used for a count of 1.
        ActivityMoreActivityButton = "%d nuove attività";
        // The singular form also begins with %d, so formatting it with 1 yields "1 nuova attività"
        // rather than a word for one.
        ActivityOneMoreActivityButton = "%d nuova attività";
        ActivityInAppPurchaseAnonymousUser = "Qualcuno";
        ActivityInAppPurchaseCTA = "Scaricalo ora";

        ///////////////////// ACTIVITY LIKES AND COMMENTS //////////////////////////////////////////////

        ViewCommentsLink = "commenti";
        // The singular and plural comment-link words carry no conversion, so these literals cannot
        // show a count themselves.
        ViewCommentLink = "commento";
        CommentsTitle = "Commenti";
        CommentsPostPlaceholder = "Lascia un commento";
        CommentsMoreCommentsButton = "Visualizza commenti precedenti";
        // Holds a single %d that needs an integral argument under String.format, so 3 gives "3 Mi
        // piace". A double argument throws IllegalFormatConversionException.
        LikesTitle = "%d Mi piace";
        ViewLikesLink = "Mi piace";
        // The singular and plural like-link fields, and the tail of LikesTitle, are all the same
        // words, so in Italian the choice between them makes no visible difference.
        ViewLikeLink = "Mi piace";

        ///////////////////// PROFILE //////////////////////////////////////////////////////////////////

        ProfileSendChatMessageButton = "Avvia chat";
        UploadProfilePictureFailure = "Impossibile caricare l'immagine, riprova";

        ///////////////////// LEADERBOARDS /////////////////////////////////////////////////////////////

        LeaderboardsListTitle = "Classifiche";
        LeaderboardNoScore = "Ancora nessun punteggio";
        LeaderboardRank = "Posizione";
        LeaderboardWorldButton = "Mondo";
        LeaderboardSuggestedPlayers = "Consigliati";
        LeaderboardPlaceholderTitle = "Oh no!";
        LeaderboardWorldNoScoresMessage = "Nessun giocatore ha ancora inviato un punteggio per questa classifica. Sii il primo!";

        ///////////////////// ACHIEVEMENTS /////////////////////////////////////////////////////////////

        AchievementsTitle = "Obiettivi";

        ///////////////////// SETTINGS /////////////////////////////////////////////////////////////////

        SettingsTitle = "Impostazioni";
        SettingsItemPrivacyPolicy = "Informativa sulla privacy";
        SettingsItemLogOut = "Esci";
        SettingsSharePurchases = "Condividi acquisti";
        HelpAndSupportTitle = "Guida e assistenza";

        ///////////////////// NOTIFICATIONS ///////////////////////////////////////////////////////////

        AchievementUnlockTitle = "Obiettivo sbloccato!";
        TopNotificationHighscoreMessageLoggedIn = "Nuovo record salvato!";
        TopNotificationSaveGameMessageLoggedIn = "Fantastico, sei dentro! Ora verrà salvato tutto.";
        TopNotificationAchievementMessageLoggedOut = "Vuoi salvare questo obiettivo?";
        TopNotificationHighscoreMessageLoggedOut = "Vuoi salvare questo punteggio?";
        TopNotificationSaveGameMessageLoggedOut = "Oh oh, non hai effettuato l'accesso, quindi non verrà salvato niente";
        TopNotificationButtonLoggedOut = "Vedi";

        ///////////////////// NOTIFICATION LIST //////////////////////////////////////////////////////

        NotificationTitle = "Notifiche";
        NotificationCommentedOnActivity = "**[OTHER_USER_DISPLAY_NAME]** ha commentato la tua attività, rispondi qualcosa...";
        // The sentence opens with "A", so the [OTHER_USER_DISPLAY_NAME] token is not the first
        // text here, unlike in the other notifications. Its position can vary by language, but the
        // token and the asterisk pairs around it must stay exactly as written.
        NotificationLikedActivity = "A **[OTHER_USER_DISPLAY_NAME]** piace la tua attività, OMG!";
        NotificationLikedComment = "A **[OTHER_USER_DISPLAY_NAME]** piace il tuo commento, ben fatto.";
        NotificationFollowUser = "**[OTHER_USER_DISPLAY_NAME]** ti segue, sei popolarissimo!";
        NotificationPlaceholderTitle = "Nessuna notifica?";
        NotificationPlaceholderMessage = "Nessuno ha ancora messo Mi piace o commentato la tua attività.";
        NotificationPlaceholderButton = "Pubblica attività";

        ///////////////////// CHAT LIST ////////////////////////////////////////////////////////////////

        ChatListTitle = "Chat";
        ChatListPlaceholderTitle = "Ciao!";
        ChatListPlaceholderMessage = "Non hai nessuna chat. Dai, fatti sentire!";
        ChatListInviteFriendsPlaceholderMessage = "Invita i tuoi amici per iniziare una chat!";
        ChatInputFieldPlaceholder = "Di' qualcosa!";
        ChatListBlockUser = "Blocca";
        // Has the same text as TimestampYesterday but is a separate field, so each must be edited
        // on its own.
        ChatViewTimestampYesterday = "Ieri";
        ChatViewMessageFailure = "Impossibile consegnare il messaggio. Riprova più tardi.";
        ChatLogInFailure = "La chat non è al momento disponibile";
        ChatListCreateGroup = "Crea nuovo gruppo";

        ////////////////////// GROUP CHAT //////////////////////////////////////////////////////////////

        GroupChatCreateNoFollowingsAlertMessage = "Devi seguire alcuni utenti per creare una chat di gruppo.";
        GroupChatRemoveUser = "Rimuovi";
        GroupChatAddParticipants = "Aggiungi partecipanti";
        GroupNameHint = "Inserisci il nome del gruppo";
        CreateGroupTitle = "Crea gruppo";
        EditGroupTitle = "Modifica gruppo";
        GroupChatNoName = "Inserisci un nome per il gruppo";
        // The minimum of two participants is wording only and is not derived from any value in
        // this class.
        GroupChatNoParticipants = "Un gruppo deve avere almeno 2 partecipanti";
        ChatUploadImageFail = "Invio non riuscito. Tocca per riprovare.";
        ChatListImageText = "Immagine";
        ChatMessageUpdateGame = "Il tuo amico deve aggiornare l'app per chattare.";
        ChatMessageUpdateYou = "Aggiorna l'app per iniziare a chattare!";

        ///////////////////////////////////////////////////////////////////////////////////////
        //////////////////////////// GET SOCIAL SOCIAL BAR ////////////////////////////////////
        ///////////////////////////////////////////////////////////////////////////////////////

        NewChatToolTip = "Avvia una chat!";
        CopyLink = "Copia link";
        // [APP_NAME] and [APP_INVITE_URL] are tokens that are replaced outside this class. They
        // must appear exactly as written. The message also goes through String.format, so it must
        // not contain a "%" sign.
        InviteByMessageMessage = "Unisciti a me su [APP_NAME], è fantastico! [APP_INVITE_URL]";
        // Carries only the [APP_NAME] token. Unlike the invite message above it, the subject has
        // no [APP_INVITE_URL].
        InviteByEmailSubject = "Unisciti a me su [APP_NAME]";

    }
}
