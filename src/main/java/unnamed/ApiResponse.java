package unnamed;

public interface ApiResponse {
}
