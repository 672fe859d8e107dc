/*
 * Gives a fluent way to build Intents. Henson.with(context) wraps one Context in a
 * WithContextSetState, and each method of that wrapper passes the same Context to a new
 * IntentBuilder for one screen, which the caller then configures. Apart from that wrapped Context,
 * calls share no state, so each method call returns an independent builder and one wrapper can
 * serve several screens. The Context is passed on without any check, so a null given to with()
 * reaches every builder created from it.
 */
package de.evtalor.mobile.android;

import android.content.Context;

import de.evtalor.mobile.android.activity.RankingActivity$$IntentBuilder;
import de.evtalor.mobile.android.activity.ThirdPartyWebViewActivity$$IntentBuilder;
import de.evtalor.mobile.android.activity.WebViewActivity$$IntentBuilder;
import de.evtalor.mobile.android.analysis.bioage.AnalysisBioAgeActivity$$IntentBuilder;
import de.evtalor.mobile.android.analysis.bioage.AnalysisBioAgeInfoActivity$$IntentBuilder;
import de.evtalor.mobile.android.analysis.home.AnalysisHomeActivity$$IntentBuilder;
import de.evtalor.mobile.android.analysis.maxstrength.MaxStrengthActivity$$IntentBuilder;
import de.evtalor.mobile.android.analysis.muscleimbalance.MuscleImbalanceActivity$$IntentBuilder;
import de.evtalor.mobile.android.analysis.weight.WeightActivity$$IntentBuilder;
import de.evtalor.mobile.android.exercisedetails.ExerciseDetailActivity$$IntentBuilder;
import de.evtalor.mobile.android.exerciseselection.SelectTemplateExercisesActivity$$IntentBuilder;
import de.evtalor.mobile.android.exerciseselection.SelectTrainingExercisesActivity$$IntentBuilder;
import de.evtalor.mobile.android.gdpr.GDPRAgreementC2CActivity$$IntentBuilder;
import de.evtalor.mobile.android.gdpr.GDPRAgreementMirrorActivity$$IntentBuilder;
import de.evtalor.mobile.android.gdpr.GDPRExplanationActivity$$IntentBuilder;
import de.evtalor.mobile.android.intro.IntroActivity$$IntentBuilder;
import de.evtalor.mobile.android.level.LevelActivity$$IntentBuilder;
import de.evtalor.mobile.android.level.LevelChangeActivity$$IntentBuilder;
import de.evtalor.mobile.android.login.LoginActivity$$IntentBuilder;
import de.evtalor.mobile.android.login.LoginEmailSentActivity$$IntentBuilder;
import de.evtalor.mobile.android.login.NeedHelpActivity$$IntentBuilder;
import de.evtalor.mobile.android.login.password.LoginPasswordActivity$$IntentBuilder;
import de.evtalor.mobile.android.migration_screen.MigrationActivity$$IntentBuilder;
import de.evtalor.mobile.android.password.ResetPasswordActivity$$IntentBuilder;
import de.evtalor.mobile.android.password.SetPasswordActivity$$IntentBuilder;
import de.evtalor.mobile.android.password.forgot.ForgotPasswordActivity$$IntentBuilder;
import de.evtalor.mobile.android.profile.ProfileActivity$$IntentBuilder;
import de.evtalor.mobile.android.rating.RatingActivity$$IntentBuilder;
import de.evtalor.mobile.android.rating.RatingFragment$$IntentBuilder;
import de.evtalor.mobile.android.settings.SettingsActivity$$IntentBuilder;
import de.evtalor.mobile.android.template_edit.TemplateEditActivity$$IntentBuilder;
import de.evtalor.mobile.android.tracking.TrackingActivity$$IntentBuilder;
import de.evtalor.mobile.android.wizard.select_days.WizardSelectTrainingDaysActivity$$IntentBuilder;
import de.evtalor.mobile.android.wizard.select_goal.WizardSelectTrainingGoalActivity$$IntentBuilder;
import de.evtalor.mobile.android.wizard.third_party.WizardThirdPartyConnectionsActivity$$IntentBuilder;

/**
 * Holds only static entry points, and nothing here keeps state across calls to with().
 */
public class Henson {

    /**
     * Private, so the class is only used through its static with() method.
     */
    private Henson() {}

    /**
     * Creates a new wrapper on every call. For example, with(a) followed by with(b) gives two
     * wrappers, each holding only its own Context.
     */
    public static WithContextSetState with(Context context) {
        return new WithContextSetState(context);
    }

    /**
     * Second step of the chain, whose only job is to carry the Context from with() to the chosen
     * builder. Its private constructor means it can only be obtained through Henson.with.
     */
    public static class WithContextSetState {

        /**
         * Public and non-final, so reassigning it changes the Context for builders created
         * afterwards but not for builders already returned.
         */
        public Context context;

        /**
         * Stores the reference as given, with no copy and no null check.
         */
        private WithContextSetState(Context context) {
            this.context = context;
        }

        /**
         * Like every method below, this builds a new builder on each call, so calling
         * webViewIntent() twice yields two separate builder objects around the same Context.
         */
        public final WebViewActivity$$IntentBuilder webViewIntent() {
            return new WebViewActivity$$IntentBuilder(context);
        }

        /**
         * Method names do not always match the builder class. bioAgeAnalysisIntent() returns the
         * AnalysisBioAgeActivity builder, so go by the return type rather than the method name
         * when looking for a screen.
         */
        public final AnalysisBioAgeActivity$$IntentBuilder bioAgeAnalysisIntent() {
            return new AnalysisBioAgeActivity$$IntentBuilder(context);
        }

        public final MigrationActivity$$IntentBuilder migrationIntent() {
            return new MigrationActivity$$IntentBuilder(context);
        }

        public final GDPRAgreementMirrorActivity$$IntentBuilder gdprAgreementMirrorIntent() {
            return new GDPRAgreementMirrorActivity$$IntentBuilder(context);
        }

        public final MuscleImbalanceActivity$$IntentBuilder muscleImbalanceIntent() {
            return new MuscleImbalanceActivity$$IntentBuilder(context);
        }

        public final ExerciseDetailActivity$$IntentBuilder exerciseDetailIntent() {
            return new ExerciseDetailActivity$$IntentBuilder(context);
        }

        /**
         * wizardTrainingGoalIntent() maps to WizardSelectTrainingGoalActivity, since the method
         * name drops the word "Select".
         */
        public final WizardSelectTrainingGoalActivity$$IntentBuilder wizardTrainingGoalIntent() {
            return new WizardSelectTrainingGoalActivity$$IntentBuilder(context);
        }

        public final SelectTrainingExercisesActivity$$IntentBuilder selectTrainingExercisesIntent() {
            return new SelectTrainingExercisesActivity$$IntentBuilder(context);
        }

        public final GDPRExplanationActivity$$IntentBuilder gdprExplanationIntent() {
            return new GDPRExplanationActivity$$IntentBuilder(context);
        }

        public final RatingFragment$$IntentBuilder ratingFragmentIntent() {
            return new RatingFragment$$IntentBuilder(context);
        }

        public final WizardThirdPartyConnectionsActivity$$IntentBuilder wizardThirdPartyConnectionsIntent() {
            return new WizardThirdPartyConnectionsActivity$$IntentBuilder(context);
        }

        public final ForgotPasswordActivity$$IntentBuilder forgotPasswordIntent() {
            return new ForgotPasswordActivity$$IntentBuilder(context);
        }

        public final LevelActivity$$IntentBuilder levelIntent() {
            return new LevelActivity$$IntentBuilder(context);
        }

        /**
         * wizardTrainingDaysIntent() likewise maps to WizardSelectTrainingDaysActivity.
         */
        public final WizardSelectTrainingDaysActivity$$IntentBuilder wizardTrainingDaysIntent() {
            return new WizardSelectTrainingDaysActivity$$IntentBuilder(context);
        }

        public final TrackingActivity$$IntentBuilder trackingIntent() {
            return new TrackingActivity$$IntentBuilder(context);
        }

        public final RatingActivity$$IntentBuilder ratingIntent() {
            return new RatingActivity$$IntentBuilder(context);
        }

        public final TemplateEditActivity$$IntentBuilder templateEditIntent() {
            return new TemplateEditActivity$$IntentBuilder(context);
        }

        public final WeightActivity$$IntentBuilder weightIntent() {
            return new WeightActivity$$IntentBuilder(context);
        }

        public final MaxStrengthActivity$$IntentBuilder maxStrengthIntent() {
            return new MaxStrengthActivity$$IntentBuilder(context);
        }

        public final LoginActivity$$IntentBuilder loginIntent() {
            return new LoginActivity$$IntentBuilder(context);
        }

        public final RankingActivity$$IntentBuilder rankingIntent() {
            return new RankingActivity$$IntentBuilder(context);
        }

        public final ThirdPartyWebViewActivity$$IntentBuilder thirdPartyWebViewIntent() {
            return new ThirdPartyWebViewActivity$$IntentBuilder(context);
        }

        /**
         * bioAgeInfoIntent() maps to AnalysisBioAgeInfoActivity, since the method name drops the
         * "Analysis" prefix.
         */
        public final AnalysisBioAgeInfoActivity$$IntentBuilder bioAgeInfoIntent() {
            return new AnalysisBioAgeInfoActivity$$IntentBuilder(context);
        }

        public final AnalysisHomeActivity$$IntentBuilder analysisHomeIntent() {
            return new AnalysisHomeActivity$$IntentBuilder(context);
        }

        public final SelectTemplateExercisesActivity$$IntentBuilder selectTemplateExercisesIntent() {
            return new SelectTemplateExercisesActivity$$IntentBuilder(context);
        }

        public final GDPRAgreementC2CActivity$$IntentBuilder gdprAgreementC2CIntent() {
            return new GDPRAgreementC2CActivity$$IntentBuilder(context);
        }

        public final IntroActivity$$IntentBuilder introIntent() {
            return new IntroActivity$$IntentBuilder(context);
        }

        public final LevelChangeActivity$$IntentBuilder levelChangeIntent() {
            return new LevelChangeActivity$$IntentBuilder(context);
        }

        public final LoginEmailSentActivity$$IntentBuilder loginEmailSentIntent() {
            return new LoginEmailSentActivity$$IntentBuilder(context);
        }

        public final NeedHelpActivity$$IntentBuilder needHelpIntent() {
            return new NeedHelpActivity$$IntentBuilder(context);
        }

        public final LoginPasswordActivity$$IntentBuilder loginPasswordIntent() {
            return new LoginPasswordActivity$$IntentBuilder(context);
        }

        public final ResetPasswordActivity$$IntentBuilder resetPasswordIntent() {
            return new ResetPasswordActivity$$IntentBuilder(context);
        }

        public final SetPasswordActivity$$IntentBuilder setPasswordIntent() {
            return new SetPasswordActivity$$IntentBuilder(context);
        }

        public final ProfileActivity$$IntentBuilder profileIntent() {
            return new ProfileActivity$$IntentBuilder(context);
        }

        public final SettingsActivity$$IntentBuilder settingsIntent() {
            return new SettingsActivity$$IntentBuilder(context);
        }
    }
}
