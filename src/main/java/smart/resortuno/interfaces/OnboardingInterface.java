package smart.resortuno.interfaces;

/**
 * Receives the answer of an onboarding screen.
 */
public interface OnboardingInterface {
    void onboardingResponse(String response, int requestCode);
}
