/*
 * Sets the French wording of the inherited user-facing text fields inside one no-argument
 * constructor, following the same sections and the same field list as the English and Spanish
 * classes. The parent constructor runs first. Every line after it assigns a string literal, so any
 * field set by the other classes but left out here would keep the parent's value. Format patterns
 * (%d, %1.0f) and bracketed tokens such as [APP_NAME] stay exactly as in English, with French text
 * around them. French typography puts an ordinary space before "?", "!" and ":" throughout, as in
 * "Mot de passe oublié ?".
 */
package im.getsocial.sdk.core.strings;

/**
 * French strings. Each entry overrides the empty default set by super().
 */
public class fr extends LanguageStrings {

    /**
     * The constructor takes no arguments and has no branches. Each instance therefore holds the
     * same French values, and none of the assignments can throw.
     */
    public fr() {
        // This call must remain the first statement. It runs before the assignments below, so any
        // value the parent sets for these fields is overwritten here.
        super();
        LogInConnectWithFacebook = "Se connecter avec Facebook";
        LogInWithEmail = "Se connecter avec une adresse e-mail";
        SignUpTitle = "S'inscrire";
        SignInTitle = "Se connecter";
        // The last 19 characters of both terms texts are styled as the link, and a text shorter
        // than 19 characters makes setSpan throw.
        TermsAndConditionsText = "En créant un compte, vous acceptez nos conditions d'utilisation.";
        // At 24 characters, this title clears the 19-character minimum that the comment above sets
        // for both terms texts.
        TermsAndConditions = "Conditions d'utilisation";
        OkButton = "OK";
        // The value is written in capitals, like the English "OR".
        OrText = "OU";
        BackButton = "Retour";
        NextButton = "Suivant";
        CancelButton = "Annuler";
        PostButton = "Publier";
        SendButton = "Envoyer";
        SaveButton = "Enregistrer";

        ///////////////////// APP ///////////////////////////////////////////

        /// No connection dialog ///
        ConnectionLostTitle = "Connexion perdue";
        ConnectionLostMessage = "Oh non ! Il semble que votre connexion Internet ait été perdue. Veuillez vous reconnecter.";

        /// Offline overlay
        NoInternetConnection = "Aucune connexion Internet";
        LeaveButton = "Quitter";
        Followers = "Abonnés";
        Following = "Abonnements";
        CopyContentTitle = "Options du message";
        // The four pull and release labels are independent fields. The French wording is longer
        // than the English, and each one can be shortened without affecting the others.
        PullDownToRefresh = "Tirez vers le bas pour actualiser";
        PullUpToLoadMore = "Tirez vers le haut pour en charger plus";
        ReleaseToRefresh = "Relâchez pour actualiser";
        ReleaseToLoadMore = "Relâchez pour en charger plus";
        ErrorAlertMessageTitle = "Oups !";
        ErrorAlertMessage = "Un problème est survenu. Veuillez réessayer !";
        InviteFriends = "Inviter des amis";
        NoFriendsPlaceholderTitle = "Trouver des amis";
        NoFriendsPlaceholderMessage = "Profitez pleinement de l'expérience sociale et invitez vos amis";

        ///////////////////// TIMESTAMP STRINGS ///////////////////////////////////////////
        TimestampJustNow = "À l'instant";
        // Float patterns with zero decimals, so a value of 3.0 renders the count as "3". Each
        // pattern must keep exactly one float conversion.
        TimestampSeconds = "%1.0f s";
        // The unit follows a space: 5.0 renders as "5 min", 3.0 days as "3 j" and 2.0 weeks as "2
        // sem.", including the trailing full stop. Java's %f rounds half up, so 1.5 renders as "2
        // min". The width 1 is a minimum, so 300.0 keeps all three digits.
        TimestampMinutes = "%1.0f min";
        // Passing an int or long instead of a floating-point value makes these patterns throw
        // IllegalFormatConversionException.
        TimestampHours = "%1.0f h";
        TimestampDays = "%1.0f j";
        TimestampWeeks = "%1.0f sem.";
        // "Hier" is also the value of ChatViewTimestampYesterday further down. The two fields are
        // independent.
        TimestampYesterday = "Hier";

        ///////////////////// IMAGE PICKER ///////////////////////////////////////////

        TakeScreenshotOption = "Faire une capture d'écran";
        TakePhotoOption = "Prendre une photo";
        ChooseExistingPhotoOption = "Choisir une photo existante";
        ChoosePhoto = "Choisir une photo";
        RetakePhotoButton = "Reprendre";
        UsePhotoButton = "Utiliser";

        ///////////////////// SOCIAL BAR OVERLAY ///////////////////////////////////////////////////////

        MenuTitle = "Barre sociale";

        ///////////////////// LOG IN ///////////////////////////////////////////////////////////////////

        LogInTitle = "Connexion";
        LogInEmailPlaceholder = "E-mail ou nom d'utilisateur";
        LogIn = "Se connecter";
        // LogInForgotPassword has the same text as ForgotPasswordTitle below, but the two are
        // separate fields, so changing one does not change the other.
        LogInForgotPassword = "Mot de passe oublié ?";
        LogInSignUp = "S'inscrire avec une adresse e-mail";
        LogInEmailEmptyErrorMessage = "Saisissez votre e-mail ou votre nom d'utilisateur pour nous dire qui vous êtes";
        LogInPasswordEmptyErrorMessage = "Nous ne pouvons pas vous laisser entrer sans mot de passe !";
        LogInInvalidCredentialsErrorMessage = "Aucun compte ne correspond à ces informations";

        ///////////////////// SIGN UP //////////////////////////////////////////////////////////////////

        SignUpPasswordInvalidErrorMessage = "Votre mot de passe doit contenir au moins 6 caractères";
        SignUpUsernamePlaceholder = "Nom d'utilisateur";
        EmailTitle = "E-mail";
        PasswordTitle = "Mot de passe";
        SignUpPassword2Placeholder = "Confirmer le mot de passe";
        SignUpUsernameEmptyErrorMessage = "Quel nom d'utilisateur voulez-vous ?";
        SignUpEmailEmptyErrorMessage = "Saisissez l'adresse e-mail avec laquelle vous voulez vous connecter";
        SignUpEmailInvalidErrorMessage = "Hum, cela ne semble pas correct. Vérifiez et réessayez !";
        SignUpPasswordEmptyErrorMessage = "Choisissez un mot de passe pour protéger votre compte";
        SignUpReenterPasswordEmptyErrorMessage = "Saisissez à nouveau votre mot de passe pour le confirmer";
        SignUpPasswordMismatchErrorMessage = "Les mots de passe ne correspondent pas. Veuillez réessayer.";
        SignUpUsernameInUseErrorMessage = "Désolé, ce nom d'utilisateur est déjà pris !";
        SignUpEmailInUseErrorMessage = "Un compte existe déjà pour cette adresse e-mail...";
        SignUpGenericErrorMessage = "Oups, un problème est survenu. Veuillez réessayer !";
        // The 4-character minimum and the ban on special characters and spaces are only part of
        // the message text, like the password length above.
        SignUpUsernameInvalidErrorMessage = "Le nom d'utilisateur doit contenir au moins 4 caractères, sans caractères spéciaux ni espaces.";

        ///////////////////// FORGOT PASSWORD //////////////////////////////////////////////////////////

        ForgotPasswordTitle = "Mot de passe oublié ?";
        ForgotPasswordDirections = "Pas de problème ! Saisissez simplement l'adresse e-mail utilisée lors de votre inscription et nous vous enverrons un lien pour en créer un nouveau.";
        RememberPasswordConfirmationTitle = "E-mail envoyé";
        // "7 jours" is a literal in the sentence and is not derived from any value in this class.
        RememberPasswordConfirmationDirections = "Consultez votre boîte de réception (ou vos spams) : vous y trouverez un e-mail de notre part avec un lien pour réinitialiser votre mot de passe. Le lien expire dans 7 jours.";
        RememberPasswordEmailEmptyErrorMessage = "Nous avons besoin de votre adresse e-mail pour vous envoyer un lien de réinitialisation du mot de passe";
        RememberPasswordEmailInvalidErrorMessage = "Cette adresse e-mail ne semble pas valide";
        RememberPasswordEmailInvalidCredentialsErrorMessage = "Hum, nous n'avons aucun compte pour cette adresse e-mail";

        ///////////////////// ACTIVITY /////////////////////////////////////////////////////////////////

        ActivityTitle = "Activité";
        ActivityNewStatusButton = "Statut";
        ActivityNewPhotoButton = "Photo";
        ActivityPostPlaceholder = "Dites quelque chose !";
        ActivityAllNoActivitiesPlaceholderTitle = "Aucune activité";
        ActivityAllNoActivitiesPlaceholderMessage = "Il n'y a encore aucune activité ici. Pourquoi ne pas lancer quelque chose ?";
        // "%d" takes the integer count. The singular form below is used for a count of 1.
        ActivityMoreActivityButton = "%d nouvelles activités";
        ActivityOneMoreActivityButton = "%d nouvelle activité";
        ActivityInAppPurchaseAnonymousUser = "Quelqu'un";
        ActivityInAppPurchaseCTA = "Obtenir maintenant";

        ///////////////////// ACTIVITY LIKES AND COMMENTS //////////////////////////////////////////////

        ViewCommentsLink = "commentaires";
        ViewCommentLink = "commentaire";
        CommentsTitle = "Commentaires";
        CommentsPostPlaceholder = "Laisser un commentaire";
        CommentsMoreCommentsButton = "Voir les commentaires précédents";
        // French uses "J'aime" for one and for many, so this single pattern serves every count: 3
        // gives "3 J'aime". %d requires an integral argument, and a float or double throws
        // IllegalFormatConversionException.
        LikesTitle = "%d J'aime";
        // The plural and singular like links hold the identical "J'aime", while the comment links
        // above differ. Both fields are still set so that each has a value.
        ViewLikesLink = "J'aime";
        ViewLikeLink = "J'aime";

        ///////////////////// PROFILE //////////////////////////////////////////////////////////////////

        ProfileSendChatMessageButton = "Démarrer un chat";
        UploadProfilePictureFailure = "Impossible d'envoyer votre photo, veuillez réessayer";

        ///////////////////// LEADERBOARDS /////////////////////////////////////////////////////////////

        LeaderboardsListTitle = "Classements";
        LeaderboardNoScore = "Pas encore de score";
        LeaderboardRank = "Rang";
        LeaderboardWorldButton = "Monde";
        LeaderboardSuggestedPlayers = "Suggestions";
        LeaderboardPlaceholderTitle = "Oh non !";
        LeaderboardWorldNoScoresMessage = "Aucun joueur n'a encore envoyé de score pour ce classement. Soyez le premier !";

        ///////////////////// ACHIEVEMENTS /////////////////////////////////////////////////////////////

        AchievementsTitle = "Succès";

        ///////////////////// SETTINGS /////////////////////////////////////////////////////////////////

        SettingsTitle = "Paramètres";
        SettingsItemPrivacyPolicy = "Politique de confidentialité";
        SettingsItemLogOut = "Se déconnecter";
        SettingsSharePurchases = "Partager les achats";
        HelpAndSupportTitle = "Aide et assistance";

        ///////////////////// NOTIFICATIONS ///////////////////////////////////////////////////////////

        AchievementUnlockTitle = "Succès débloqué !";
        TopNotificationHighscoreMessageLoggedIn = "Nouveau meilleur score enregistré !";
        TopNotificationSaveGameMessageLoggedIn = "Génial, vous êtes connecté ! Désormais, tout sera enregistré.";
        TopNotificationAchievementMessageLoggedOut = "Voulez-vous enregistrer ce succès ?";
        TopNotificationHighscoreMessageLoggedOut = "Voulez-vous enregistrer ce score ?";
        TopNotificationSaveGameMessageLoggedOut = "Oh oh, vous n'êtes pas connecté, rien ne sera enregistré";
        TopNotificationButtonLoggedOut = "Voir";

        ///////////////////// NOTIFICATION LIST //////////////////////////////////////////////////////

        NotificationTitle = "Notifications";
        // The [OTHER_USER_DISPLAY_NAME] token and both pairs of double asterisks must stay exactly
        // as written. Only the French around them is translated, and the token may sit anywhere in
        // the sentence.
        NotificationCommentedOnActivity = "**[OTHER_USER_DISPLAY_NAME]** a commenté votre activité, répondez-lui...";
        NotificationLikedActivity = "**[OTHER_USER_DISPLAY_NAME]** aime votre activité, OMG !";
        NotificationLikedComment = "**[OTHER_USER_DISPLAY_NAME]** aime votre commentaire, bien joué.";
        NotificationFollowUser = "**[OTHER_USER_DISPLAY_NAME]** vous suit, vous êtes si populaire !";
        NotificationPlaceholderTitle = "Aucune notification ?";
        NotificationPlaceholderMessage = "Personne n'a encore aimé ni commenté votre activité.";
        NotificationPlaceholderButton = "Publier une activité";

        ///////////////////// CHAT LIST ////////////////////////////////////////////////////////////////

        ChatListTitle = "Chat";
        ChatListPlaceholderTitle = "Bonjour !";
        ChatListPlaceholderMessage = "Vous n'avez aucune conversation. Allez, soyez sociable !";
        ChatListInviteFriendsPlaceholderMessage = "Invitez des amis pour démarrer un chat !";
        ChatInputFieldPlaceholder = "Dites quelque chose !";
        ChatListBlockUser = "Bloquer";
        ChatViewTimestampYesterday = "Hier";
        ChatViewMessageFailure = "Votre message n'a pas pu être distribué. Veuillez réessayer plus tard.";
        ChatLogInFailure = "Le chat est actuellement indisponible";
        ChatListCreateGroup = "Créer un groupe";

        ////////////////////// GROUP CHAT //////////////////////////////////////////////////////////////

        GroupChatCreateNoFollowingsAlertMessage = "Vous devez suivre quelques utilisateurs pour créer une conversation de groupe.";
        GroupChatRemoveUser = "Retirer";
        GroupChatAddParticipants = "Ajouter des participants";
        GroupNameHint = "Saisissez le nom du groupe";
        CreateGroupTitle = "Créer un groupe";
        EditGroupTitle = "Modifier le groupe";
        GroupChatNoName = "Veuillez saisir un nom de groupe";
        // The 2 is wording only, like the minimums in the sign-up messages above.
        GroupChatNoParticipants = "Un groupe doit compter au moins 2 participants";
        ChatUploadImageFail = "Échec de l'envoi. Touchez pour réessayer.";
        // "Image" is spelled the same as in English but is still this class's own value.
        ChatListImageText = "Image";
        ChatMessageUpdateGame = "Votre ami doit mettre à jour l'application pour discuter.";
        ChatMessageUpdateYou = "Mettez à jour l'application pour commencer à discuter !";

        ///////////////////////////////////////////////////////////////////////////////////////
        //////////////////////////// GET SOCIAL SOCIAL BAR ////////////////////////////////////
        ///////////////////////////////////////////////////////////////////////////////////////

        NewChatToolTip = "Démarrez un chat !";
        CopyLink = "Copier le lien";
        // [APP_NAME] and [APP_INVITE_URL] are tokens that are replaced outside this class. They
        // must appear exactly as written. The message also goes through String.format, so it must
        // not contain a "%" sign.
        InviteByMessageMessage = "Rejoins-moi sur [APP_NAME], c'est génial ! [APP_INVITE_URL]";
        // The subject carries [APP_NAME] but not [APP_INVITE_URL], so of the two invite strings
        // only InviteByMessageMessage contains the link token.
        InviteByEmailSubject = "Rejoins-moi sur [APP_NAME]";

    }
}
